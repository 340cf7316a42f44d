/*
 * Handles the start button. With the wheel settled, a click either explains why the current plane
 * cannot be used, opens the pay screen, or starts loading the game, with the loading target chosen
 * by game mode. Press and release tint the button grey and white.
 */
package com.e.a.b.planeselect;

import com.game.app.core.engine.SoundManager;
import com.jalvivio.config.Tip;
import com.jalvivio.config.UiDialogs;
import com.game.hud.LevelManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class StartClickListener extends ClickListener {
	final PlaneWheelScreen screen;

	private final Button button;

	StartClickListener(PlaneWheelScreen screen, Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("sure.ogg");
		// The checks run in order. A flagged plane shows the locked tip, and a plane that
		// isUnlocked rejects shows the locked2 tip followed by its number. A buyable plane opens
		// payment, and only the remaining case starts play.
		if (PlaneWheelScreen.selectedPlane == PlaneWheelScreen.snappedPlane) {
			if (PlaneUnlockScreen.unlocked[PlaneWheelScreen.selectedPlane]) {
				UiDialogs.showToast(Tip.locked.getText());
			} else if (!PlaneWheelScreen.isUnlocked(PlaneWheelScreen.selectedPlane)) {
				UiDialogs.showToast(Tip.locked2.getText() + PlaneWheelScreen.selectedPlane);
			} else if (PlaneWheelScreen.canBuyPlane()) {
				UiDialogs.showPayScreen();
			} else {

				// Game mode 0 opens loading target 2; every other mode opens target 0.
				if(LevelManager.getGameMode() == 0) {
					LoadingScreen.openLoading(2, screen);
				} else {
					LoadingScreen.openLoading(0, screen);
				}

				super.clicked(event, x, y);
			}
		}

	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int mouseButton) {
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, mouseButton);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int mouseButton) {
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, mouseButton);
	}
}
