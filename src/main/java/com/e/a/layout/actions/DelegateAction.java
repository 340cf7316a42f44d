/*
 * Lets an ActorStep act as a scene2d action: each frame the callback gets the delta and the owning
 * actor, and a true result ends the action.
 */
package com.e.a.layout.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class DelegateAction extends Action {
    private ActorStep callback;

    public static DelegateAction create(ActorStep callback) {
        DelegateAction action = Actions.action(DelegateAction.class);
        action.callback = callback;
        return action;
    }

    @Override
    public boolean act(float delta) {
        return callback.step(delta, actor);
    }
}
