/*
 * Sets or clears the actor's label from an addFollowEffect command and returns true. The exact,
 * case-sensitive name "Null" clears the label and ignores both offsets. Any other name becomes the
 * label text, and the offsets are applied along with it.
 */
package com.e.a.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.e.a.layout.actions.ActorStep;
import com.game.app.gameplay.entities.common.PoolableActor;

final class FollowEffectStep implements ActorStep {
    private final String effectName;
    private final int offsetX;
    private final int offsetY;

    FollowEffectStep(String name, int x, int y) {
        effectName = name;
        offsetX = x;
        offsetY = y;
    }

    @Override
    public final boolean step(float delta, Actor actor) {
        PoolableActor target = (PoolableActor)actor;
        if(this.effectName.equals("Null")) {
            target.clearLabel();
        }
        else {
            target.setLabelText(this.effectName);
            target.setOffset(this.offsetX, this.offsetY);
        }

        return true;
    }
}
