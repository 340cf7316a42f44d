/*
 * Holds a single pool kind, goods, which names ItemActor as the class to create and 100 as its
 * pool size.
 */
package com.game.shooter.play.objects.items;

import com.game.app.gameplay.entities.common.ActorSpec;
import com.jalvivio.config.ObjectPool;

/** Pool kind of the pickups; touching it fills the pickup pool. */
public enum ItemType implements ActorSpec {
	goods(ItemActor.class, 100);

	private final Class actorClass;
	private final int poolSize;

	ItemType(Class actorClass, int poolSize) {
		this.actorClass = actorClass;
		this.poolSize = poolSize;
		// Each constant registers itself with ObjectPool as it is constructed, so the registration
		// happens when the enum class first loads.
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
