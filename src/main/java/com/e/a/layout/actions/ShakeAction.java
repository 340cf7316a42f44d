/*
 * Shakes whole layer groups for half a second by a random offset of up to 3 pixels on each axis
 * every frame, then moves them back by the last offset.
 */
package com.e.a.layout.actions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.app.core.engine.LayerType;

public class ShakeAction extends Action {
    float duration;
    Group[] groups;
    float elapsed;
    int lastX, lastY;

    public static ShakeAction create(LayerType ...layers) {
        ShakeAction shakeAction = Actions.action(ShakeAction.class);
        shakeAction.duration = 0.5f;
        // The groups are looked up once at creation, so every frame moves the same groups.
        shakeAction.groups = new Group[layers.length];
        for (int i = 0; i < layers.length; i++) {
            shakeAction.groups[i] = layers[i].getGroup();
        }
        shakeAction.elapsed = 0;
        return shakeAction;
    }

    private void shiftGroups(int x, int y) {
        for (Group group : groups) {
            group.moveBy(x, y);
        }
    }

    @Override
    public boolean act(float delta) {
        boolean finished = false;
        if (elapsed == 0) {
            // A reused instance may still hold offsets from an earlier run, so the first frame
            // clears them.
            lastX = lastY = 0;
        }
        if (elapsed >= duration) {
            shiftGroups(-lastX, -lastY);
            finished = true;
        } else {
            int x = MathUtils.random(-3, 3);
            int y = MathUtils.random(-3, 3);
            // Moves by the change from the last offset, not the offset itself: going from (2, -1)
            // to (-3, 1) shifts by (-5, 2), so the net offset stays within 3.
            shiftGroups(x - lastX, y - lastY);
            lastX = x;
            lastY = y;
            elapsed += delta;
        }
        return finished;
    }
}
