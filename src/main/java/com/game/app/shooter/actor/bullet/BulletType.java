/*
 * Enumerates the bullet kinds, each with a name, pool size, index and actor class; every constant
 * registers itself with ObjectPool in its constructor, and getActorClass and getPoolSize tell the
 * pool which class to build and how many.
 */
package com.game.app.shooter.actor.bullet;

import com.game.app.gameplay.entities.common.ActorSpec;
import com.jalvivio.config.ObjectPool;

public enum BulletType implements ActorSpec {
	common("common", 500, 0, Drifter.class),
	track("track", 50, 1, TrackingShot.class),
	speed("speed", 500, 2, PooledShot.class),
	parent("parent", 1, 3, DelayedMover.class),
	laser("laser", 20, 4, LaserBeam.class),
	Bomb("bomb", 1, 5, StaticActor.class);

	String name;
	int poolSize;
	int index;
	Class bulletClass;

	BulletType(String name, int poolSize, int index, Class bulletClass) {
		this.name = name;
		this.poolSize = poolSize;
		this.index = index;
		this.bulletClass = bulletClass;
		ObjectPool.forConfig(this);
	}
	
	@Override
	public final Class getActorClass() {
		return bulletClass;
	}
	
	@Override
	public final int getPoolSize() {
		return poolSize;
	}
}
