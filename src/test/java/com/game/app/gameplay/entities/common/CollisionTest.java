package com.game.app.gameplay.entities.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Hitboxes: rotated quads collide where they meet, not wherever their bounds overlap. */
public class CollisionTest {
	/**
	 * One hitbox covering width x height from the actor's own origin.
	 */
	static PoolableActor box(float x, float y, float rotation, int width, int height) {
		PoolableActor actor = new PoolableActor() {};
		actor.setHitboxes(new int[][] {{0, 0, width, height}});
		actor.setPosition(x, y);
		actor.setRotation(rotation);
		return actor;
	}

	@Test
	public void aRotatedBarHitsOnlyWhatLiesOnIt() {
		PoolableActor bar = box(0f, 0f, -45f, 100, 10); // stored as 45: from (0,0) up to about (71,71)
		assertFalse(bar.collidesWith(box(60f, 0f, 0f, 10, 10))); // inside the bar's bounds, below the bar
		// The 10 px box at (30,30) lies on the bar's line, so it collides.
		assertTrue(bar.collidesWith(box(30f, 30f, 0f, 10, 10)));
	}
}
