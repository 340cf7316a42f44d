/*
 * Handles the confirm button placed inside the second story dialog of EvaluationScreen. A click
 * plays the confirm sound and fades over half a second to the strengthen screen.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.Game;
import com.game.app.core.engine.SoundManager;
import com.game.app.engine.transition.FadeTransition;

/**
 * Confirm button of tutorial step 7. Unlike ConfirmClickListener, it opens StrengthenScreen
 * without setting StrengthenScreen.locked.
 */
final class SureClickListener extends ClickListener {
	/**
	 * Only the screen is kept, so this button gets no grey tint on press.
	 */
	SureClickListener(EvaluationScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("sure.ogg");
		screen.switchScreen(Game.createStrengthenScreen(), FadeTransition.create(0.5F));
		super.clicked(event, x, y);
	}

	 final EvaluationScreen screen;
}
