/*
 * Lists the three plane pool kinds, each with the actor class to create and its pool size: one
 * player, forty enemies and two bosses.
 */
package com.talvodor.ui.plane;

import com.game.app.gameplay.entities.common.ActorSpec;
import com.game.app.shooter.actor.plane.BossPlane;
import com.jalvivio.config.ObjectPool;

/** Pool kinds of the planes: the player, enemies and bosses. */
public enum ActorType implements ActorSpec {
	user(PlayerPlane.class, 1),
	enemy(Enemy.class, 40),
	boss(BossPlane.class, 2);

	private final Class actorClass;
	private final int poolSize;

	ActorType(Class actorClass, int poolSize) {
		this.actorClass = actorClass;
		this.poolSize = poolSize;
		// Each constant registers itself with ObjectPool while the enum class loads.
		ObjectPool.forConfig(this);
	}

	@Override
	public final Class getActorClass() {
		return actorClass;
	}

	@Override
	public final int getPoolSize() {
		return poolSize;
	}
}
