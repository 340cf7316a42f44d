/*
 * Builds a full-screen overlay that goes from opaque black to clear over duration seconds, eased
 * by interpolation. create uses linear easing; subclasses pass their own duration and curve
 * through the package constructor.
 */
package com.game.app.engine.transition;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.StageManager;
import com.game.app.engine.actors.ColorRect;

/** A black overlay on the top layer that fades out over the new screen, then removes itself. */
public class FadeTransition extends ScreenTransition {
	private final float duration;
	private final Interpolation interpolation;

	FadeTransition(float duration, Interpolation interpolation) {
		this.duration = duration;
		this.interpolation = interpolation;
	}

	public static FadeTransition create(float seconds) {
		return new FadeTransition(seconds, Interpolation.linear);
	}

	@Override
	public void start() {
		ColorRect overlay = new ColorRect();
		overlay.setRect(0f, 0f, StageManager.getScreenWidth(), StageManager.getScreenHeight());
		overlay.setColor(Color.BLACK);
		// removeActor runs only once the fade has ended, so the overlay covers the screen until
		// its alpha reaches zero and does not stay on the stage once invisible.
		overlay.addAction(Actions.sequence(Actions.fadeOut(duration, interpolation), Actions.removeActor()));
		StageManager.addActor2(LayerType.top, overlay);
	}
}
