/*
 * Opens the story panel for the teach command's id through a static MainMenuScreen call, ignoring
 * the actor, and returns true.
 */
package com.e.a.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.e.a.layout.actions.ActorStep;
import com.e.a.b.planeselect.MainMenuScreen;

final class TeachStep implements ActorStep {
    private final int teachId;

    TeachStep(int id) {
        teachId = id;
    }

    @Override
    public final boolean step(float delta, Actor actor) {
        MainMenuScreen.showStoryPanel(this.teachId);
        return true;
    }
}
