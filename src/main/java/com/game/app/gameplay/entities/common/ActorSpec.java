/*
 * Supplies the class and pool size for a kind of pooled actor; PoolableActor.create passes it to
 * ObjectPool.forConfig.
 */
package com.game.app.gameplay.entities.common;

public interface ActorSpec
{
    Class getActorClass();
    
    int getPoolSize();
}
