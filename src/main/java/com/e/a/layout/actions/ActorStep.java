/*
 * Per-frame callback given the frame delta and the actor; DelegateAction finishes on the frame it
 * returns true.
 */
package com.e.a.layout.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface ActorStep {
    boolean step(float delta, Actor actor);
}
