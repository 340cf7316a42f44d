package com.e.a.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.e.a.layout.actions.ActorStep;
import com.game.app.gameplay.entities.common.PoolableActor;

/**
 * Hands the name from nextAnimation to setBaseAnimation and completes at once.
 */
final class NextAnimationStep implements ActorStep {
    private final String animationName;

    NextAnimationStep(String name) {
        animationName = name;
    }

    @Override
    public final boolean step(float delta, Actor actor) {
        ((PoolableActor)actor).setBaseAnimation(this.animationName);
        return true;
    }
}
