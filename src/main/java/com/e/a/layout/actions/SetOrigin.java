/*
 * Sets an actor's origin once and finishes on its first act, either to a fixed point or to a point
 * worked out from the actor's size by an alignment code.
 */
package com.e.a.layout.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class SetOrigin extends Action {
    private float originX;
    private float originY;
    private int alignment=-1;

    /**
     * alignment -1 selects the fixed point; it is reset here because Actions.action may hand back
     * a pooled instance left in aligned mode.
     */
    public static Action createAt(float originX, float originY) {
        SetOrigin action = Actions.action(SetOrigin.class);
        action.originX = originX;
        action.originY = originY;
        action.alignment=-1;
        return action;
    }

    /**
     * originX and originY are left as they were, since aligned mode never reads them; a negative
     * code here would make act use those values instead.
     */
    public static Action createAligned(int alignment) {
        SetOrigin setOrigin = Actions.action(SetOrigin.class);
        setOrigin.alignment = alignment;
        return setOrigin;
    }

    @Override
    public boolean act(float delta) {
        if (alignment<0) {
            actor.setOrigin(originX, originY);
        } else {
            // Width and height are read when the action runs, not when it is created, so a resize
            // in between is honoured.
            float x=actor.getOriginX();
            float y=actor.getOriginY();
            // alignment codes: 0 centre, 1 bottom left, 2 bottom right, 3 top right, 4 top left,
            // 5 left, 6 bottom, 7 right, 8 top; any other code keeps the current origin
            switch(alignment) {
                case 3:
                    x=actor.getWidth();
                    y=actor.getHeight();
                    break;
                case 8:
                    x=actor.getWidth()/2;
                    y=actor.getHeight();
                    break;
                case 4:
                    y=actor.getHeight();
                    x=0;
                    break;
                case 7:
                    x=actor.getWidth();
                    y=actor.getHeight()/2;
                    break;
                case 5:
                    y=actor.getHeight()/2;
                    x=0;
                    break;
                case 2:
                    x=actor.getWidth();
                    y=0;
                    break;
                case 6:
                    x=actor.getWidth()/2;
                    y=0;
                    break;
                case 1:
                    x=0;
                    y=0;
                    break;
                case 0:
                    x=actor.getWidth()/2;
                    y=actor.getHeight()/2;
                    break;
            }
            // Example: a 100 by 40 actor with code 7 gets origin (100, 20).
            actor.setOrigin(x, y);
        }
        return true;
    }
}
