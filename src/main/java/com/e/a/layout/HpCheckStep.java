/*
 * Unlike the other steps, it returns the actor's hasHpAtMost result for the checkHp threshold
 * instead of a constant true.
 */
package com.e.a.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.e.a.layout.actions.ActorStep;
import com.game.app.gameplay.entities.common.PoolableActor;

final class HpCheckStep implements ActorStep {
    private final int hp;

    HpCheckStep(int value) {
        hp = value;
    }

    @Override
    public final boolean step(float delta, Actor actor) {
        return ((PoolableActor)actor).hasHpAtMost(this.hp);
    }
}
