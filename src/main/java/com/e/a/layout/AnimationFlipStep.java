/*
 * Switches a PoolableActor to the named animation with the id from changeAnimation, then returns
 * true; the id was already narrowed to a byte, so script values above 127 arrive negative.
 */
package com.e.a.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.e.a.layout.actions.ActorStep;
import com.game.app.gameplay.entities.common.PoolableActor;

final class AnimationFlipStep implements ActorStep {
    private final String animationName;
    private final byte animationId;

    AnimationFlipStep(String name, byte id) {
        animationName = name;
        animationId = id;
    }

    @Override
    public final boolean step(float delta, Actor actor) {
        ((PoolableActor)actor).setAnimation(animationName, animationId);
        return true;
    }
}
