/*
 * Step that runs when the curtain animation in PlaneWheelScreen.show ends: it starts the preview
 * effect with no delay and returns true, as RotateToPlaneAction does on its last step.
 */
package com.e.a.b.planeselect;

import com.e.a.layout.actions.ActorStep;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class PlaneEffectCallback implements ActorStep {
	final PlaneWheelScreen screen;

	private final float delay = 0;

	PlaneEffectCallback(PlaneWheelScreen screen) {
		this.screen = screen;
	}

	@Override
	public final boolean step(float delta, Actor actor) {
		this.screen.showEffect(this.delay);
		return true;
	}
}
