/*
 * Turns the wheel from its current angle to a slot angle over 0.2 seconds, with one rotateWheel
 * call per frame. It then commits the selection, swaps the platform image and restarts the preview
 * effect.
 */
package com.e.a.b.planeselect;

import com.e.a.layout.actions.ActorStep;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

final class RotateToPlaneAction implements ActorStep {
	final PlaneWheelScreen screen;

	private final float targetAngle;
    float totalAngle;
    float angleSpeed;
    float timeLeft;

    RotateToPlaneAction(PlaneWheelScreen screen, float targetAngle) {
		this.screen = screen;
        this.targetAngle = targetAngle;
        // The shortest signed path is fixed once here; from 200 to 180 it is -20 degrees, a speed
        // of -100 degrees per second.
        this.totalAngle = PlaneWheelScreen.shortestAngle(PlaneWheelScreen.getRotation(), this.targetAngle);
        this.angleSpeed = this.totalAngle / 0.2F;
        this.timeLeft = 0.2F;
    }

    @Override
    public final boolean step(float delta, Actor actor) {
        if (this.timeLeft > delta) {
            this.screen.rotateWheel((PlaneWheelScreen.rotation + this.angleSpeed * delta + 360.0F) % 360.0F);
            this.timeLeft -= delta;
            return false;
        } else {
            // The last step lands exactly on the target instead of adding one more increment.
            this.screen.rotateWheel(this.targetAngle);
			this.screen.refreshSelected();
			// For plane 2, "0" + 12 gives "012", the same name as in platformRegionNames.
			this.screen.platformImage.setDrawable(new TextureRegionDrawable(this.screen.uiAtlas.findRegion("0" + (10 + PlaneWheelScreen.selectedPlane))));
			this.screen.effectGroup.remove();
            this.screen.showEffect(0.0F);
            return true;
        }
    }
}
