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

/**
 * Action 1 resets analytics, shows a new intro screen and reloads saved data. Any other value
 * quits the application. showPopup passes its own argument here.
 */
final class ExitOrConfirmClickListener extends ClickListener {
	private final Button button;
	private final int action;

	ExitOrConfirmClickListener(Button p0, int p1) {
		button = p0;
		action = p1;
	}

	@Override
	public final void clicked(InputEvent p0, float p1, float p2) {
		if (action == 1) {
			Analytics.reset();
			HudOverlay.callback.showScreen(Game.createIntroScreen());
			SaveStore.load();
		} else {
			Gdx.app.exit();
		}

		super.clicked(p0, p1, p2);
	}

	@Override
	public final boolean touchDown(InputEvent p0, float p1, float p2, int p3, int p4) {
		// Button is tinted gray while pressed and white again on release.
		button.setColor(Color.GRAY);
		return super.touchDown(p0, p1, p2, p3, p4);
	}

	@Override
	public final void touchUp(InputEvent p0, float p1, float p2, int p3, int p4) {
		button.setColor(Color.WHITE);
		super.touchUp(p0, p1, p2, p3, p4);
	}
}
