/*
 * Swaps which of two images is shown. In its single step it queues a hide action on one image and
 * a show action on the other, then returns true so the step ends at once; the images change when
 * their own actions next run.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.e.a.layout.actions.ActorStep;

final class ToggleVisibilityAction implements ActorStep {
    final StageMapScreen owner;
    private final Image hideTarget;
    private final Image showTarget;

    ToggleVisibilityAction(StageMapScreen owner, Image hideTarget, Image showTarget) {
        this.owner = owner;
        this.hideTarget = hideTarget;
        this.showTarget = showTarget;
    }

    @Override // com.e.a.layout.actions.ActorStep
    public final boolean step(float delta, Actor host) {
        this.hideTarget.addAction(Actions.visible(false));
        this.showTarget.addAction(Actions.visible(true));
        return true;
    }
}
