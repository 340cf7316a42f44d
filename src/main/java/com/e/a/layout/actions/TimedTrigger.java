package com.e.a.layout.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.app.gameplay.entities.common.PoolableActor;

/**
 * Waits threshold seconds, then calls reloadWeapons exactly once. After that it finishes once the
 * actor has no other action left (the fired guns are done).
 */
public class TimedTrigger extends Action {
    private float threshold;
    private boolean finished;
    private boolean triggered;
    private float elapsed;


    public static TimedTrigger create(float threshold) {
        TimedTrigger timerAction = Actions.action(TimedTrigger.class);
        timerAction.threshold = threshold;
        timerAction.finished = false;
        timerAction.triggered = false;
        timerAction.elapsed = 0;
        return timerAction;
    }

    @Override
    public boolean act(float delta) {
        // Once finished, later calls do nothing and keep returning true.
        if (!finished) {
            elapsed += delta;

            // The actor must be a PoolableActor, or this cast throws.
            PoolableActor poolableActor = (PoolableActor) actor;
            if (elapsed >= threshold && !triggered) {
                triggered = true;
                poolableActor.reloadWeapons();
            }

            if (triggered) {
                // The list still holds this action (or the sequence running it): done when it is the last.
                finished = poolableActor.getActions().size == 1;
            }
        }
        return finished;
    }
}
