/*
 * Handles the back button of the plane-wheel screen. A click while the wheel is settled leaves
 * through a circle-out transition, and pressing the button tints it grey until release. It reads
 * and sets the static leaving, selectedPlane and snappedPlane fields of PlaneWheelScreen.
 */
package com.e.a.b.planeselect;

import com.game.app.Game;
import com.game.app.core.engine.SoundManager;
import com.game.app.engine.transition.CircleOutTransition;
import com.jalvivio.config.GameState;
import com.game.hud.LevelManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BackClickListener extends ClickListener {
	final PlaneWheelScreen screen;
	private final Button button;

	BackClickListener(PlaneWheelScreen screen, Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		// Acts only when no exit is under way and the wheel has finished snapping, so a click
		// during a rotation, or a second click after leaving, does nothing.
		if (!PlaneWheelScreen.leaving && PlaneWheelScreen.selectedPlane == PlaneWheelScreen.snappedPlane) {
			PlaneWheelScreen.leaving = true;
			SoundManager.playSound("back.ogg");
			// For a plane flagged in PlaneUnlockScreen.unlocked, level 0 is stored instead, and
			// show reads that level as the starting plane.
			if (PlaneUnlockScreen.unlocked[PlaneWheelScreen.selectedPlane]) {
				GameState.setLevel(0);
			}

			CircleOutTransition t = CircleOutTransition.create(Interpolation.circleOut);
			// Game mode 1 returns to RankSelectScreen, any other mode to the main menu.
			if(LevelManager.getGameMode() == 1) {
				this.screen.switchScreen(Game.createRankSelectScreen(), t);
			} else {
				this.screen.switchScreen(Game.createMainMenuScreen(), t);
			}
			super.clicked(event, x, y);
		}

	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int mouseButton) {
		// Grey while held and white on release, as the only press feedback.
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, mouseButton);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int mouseButton) {
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, mouseButton);
	}
}
