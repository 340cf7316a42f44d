/*
 * Leaves the actor untouched and returns true; changeHit commands build this step.
 */
package com.e.a.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.e.a.layout.actions.ActorStep;

final class NoopStep implements ActorStep {
    @Override
    public final boolean step(float delta, Actor actor) {
        return true;
    }
}
