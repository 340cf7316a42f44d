/*
 * Blinks an actor twice: it is visible while the timer is between -interval and 0 and hidden once
 * it drops below, and each hide adds interval plus pauseTime back to the timer.
 */
package com.e.a.layout.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class BlinkAction extends Action {
    private float timer;
    private float interval;
    private float pauseTime;
    private int count;

    public static BlinkAction create() {
        BlinkAction action = Actions.action(BlinkAction.class);
        action.timer = 0;
        action.interval = 0.05f;
        action.pauseTime = 0.1f;
        action.count = 2;
        return action;
    }

    @Override
    public boolean act(float delta) {

        boolean finished = false;

        if (timer < -interval) {
            actor.setVisible(false);
            if (count > 0) {
                count--;
                // The second hide returns at once, so the action ends with the actor invisible.
                if (count == 0) {
                    return true;
                }
            }
            timer += interval + pauseTime;
        } else if (timer <= 0) {
            actor.setVisible(true);
        }

        timer -= delta;
        return finished;
    }
}
