/*
 * Handles the back button of EvaluationScreen. A click plays the back sound and fades over half a
 * second to a screen picked from the current round, while pressing and releasing tint the button
 * grey and then white again.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.Game;
import com.jalvivio.config.GameState;
import com.game.app.core.engine.SoundManager;
import com.game.app.engine.transition.FadeTransition;

final class BackClickListener2 extends ClickListener {
	BackClickListener2(EvaluationScreen screen, Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("back.ogg");
		FadeTransition transition = FadeTransition.create(0.5F);
		// Rounds 2, 7 and 11 go to the plane unlock screen with pendingLoad set. Round 13 goes to the end
		// screen, and every other round returns to battle.
		if ((GameState.getRound() == 2) || (GameState.getRound() == 7) || (GameState.getRound() == 11)) {
			// Set before the unlock screen is created; EvaluationScreen.show clears this flag each
			// time it runs, so it stays true only until the next evaluation screen is shown.
			PlaneUnlockScreen.pendingLoad = true;
			screen.switchScreen(Game.createPlaneUnlockScreen(), transition);
		} else {
			if (GameState.getRound() == 13) {
				screen.switchScreen(Game.createEndScreen(), transition);
			} else {
				screen.switchScreen(Game.createPlaneWheelScreen(), transition);
			}
		}
		super.clicked(event, x, y);
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int mouseButton) {
		button.setColor(Color.GRAY);
		// Returning the superclass result keeps ClickListener's press tracking, which lets touchUp
		// and clicked be called for this touch.
		return super.touchDown(event, x, y, pointer, mouseButton);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int mouseButton) {
		// Restores white on every release of a tracked press, including a release outside the
		// button that produces no click.
		button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, mouseButton);
	}

	 final EvaluationScreen screen;
	 private final Button button;
}
