/*
 * Exercises EffectFactory's pool of EffectActor: lookup by path after register, spawning into a
 * group, releasing an actor twice, self-release of an effect with nothing to emit, reset, and
 * releaseAll clearing the path registry.
 */
package com.game.app.engine.actors.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Group;
import org.junit.Test;

public class EffectFactoryTest {
	@Test
	public void effectsArePooledAndReleasedByPath() {
		// Two spawns leave getFree at 0, so this factory holds two actors.
		EffectFactory factory = new EffectFactory("p0/hited.p", "particleAtlas0.pack", 2, 2);
		factory.effect = new ParticleEffect(); // in place of the prototype AssetLoader loads
		factory.register(true);
		assertSame(factory, EffectFactory.forPath("p0/hited.p"));

		Group layer = new Group();
		EffectActor first = EffectFactory.forPath("p0/hited.p").spawn(layer, 10, 20);
		EffectActor second = factory.spawn(layer, 30, 40);
		assertEquals(0, factory.getFree());
		first.release();
		// A second release of the same actor frees no extra slot; getFree stays 1.
		first.release();
		assertNull(first.getParent());
		assertEquals(1, factory.getFree());
		// Spawning with no layer hands back the actor just released, so free actors are reused.
		assertSame(first, factory.spawn(5, 5));

		// An effect with nothing left to emit has run to its end: acting releases it.
		layer.act(0.1f);
		assertEquals(0, layer.getChildren().size);
		assertNull(second.getParent());
		factory.reset();
		// After reset both actors count as free again.
		assertEquals(2, factory.getFree());

		EffectFactory.releaseAll();
		assertNull(EffectFactory.forPath("p0/hited.p"));
	}
}
