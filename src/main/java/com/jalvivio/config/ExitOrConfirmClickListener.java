/*
 * Click listener for a popup button. Action 1 resets analytics, shows a new main menu screen and
 * reloads saved data, and any other action exits the application. The button turns gray while
 * pressed and white again on release.
 */
package com.jalvivio.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.Game;
import com.game.app.core.engine.SaveStore;
import com.game.hud.HudOverlay;
import com.game.app.service.stats.Analytics;

final class ExitOrConfirmClickListener extends ClickListener {
	private final Button button;
	private final int action;

	ExitOrConfirmClickListener(Button button, int action) {
		this.button = button;
		this.action = action;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		if (action == 1) {
			Analytics.reset();
			HudOverlay.callback.showScreen(Game.createMainMenuScreen());
			// SaveStore.load runs after showScreen, so the new main menu screen is already created
			// when saved data is reloaded.
			SaveStore.load();
		} else {
			Gdx.app.exit();
		}

		super.clicked(event, x, y);
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// The tint goes on the button given to the constructor, not on the event's target actor.
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}
}
