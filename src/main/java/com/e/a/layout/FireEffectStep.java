/*
 * Hands the effect name and the bullet ids parsed by fireEffect to the actor's setFireEffect and
 * returns true on the same call.
 */
package com.e.a.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.e.a.layout.actions.ActorStep;
import com.game.app.gameplay.entities.common.PoolableActor;

final class FireEffectStep implements ActorStep {
    private final String effectName;
    private final int[] bulletIds;

    FireEffectStep(String name, int[] ids) {
        effectName = name;
        bulletIds = ids;
    }

    @Override
    public final boolean step(float delta, Actor actor) {
        PoolableActor target = (PoolableActor)actor;
        target.setFireEffect(this.effectName, this.bulletIds);
        return true;
    }
}
