/*
 * Starts mode 1 play from the main menu through three gates. When the round is at most 1 and
 * achievement 3 is locked, a locked tip shows. When the first claimed flag is set, the loading
 * screen opens. Otherwise the pay screen shows. The button tint follows the press.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.core.engine.RewardManager;
import com.game.app.core.engine.SoundManager;
import com.jalvivio.config.Achievement;
import com.jalvivio.config.GameState;
import com.jalvivio.config.Tip;
import com.jalvivio.config.UiDialogs;
import com.game.hud.LevelManager;

final class LevelSelectListener extends ClickListener {
	final MainMenuScreen owner;
	private final Button button;

	LevelSelectListener(MainMenuScreen owner, Button button) {
		this.owner = owner;
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("sure.ogg");
		// The mode is set before the checks, so it stays 1 even when the tip or the pay screen
		// shows instead.
		LevelManager.setGameMode((byte) 1);
		// Example: round 1 with achievement 3 locked shows the tip; round 2, or any round once
		// achievement 3 is unlocked, goes on to the flag check.
		if ((GameState.getRound() <= 1) && (!Achievement.get(3).isUnlocked())) {
			UiDialogs.showToast(Tip.locked.getText());
		} else if (RewardManager.claimedFlags[0]) {
			LoadingScreen.openLoading(1, this.owner);
			// Only this branch forwards to ClickListener.clicked; the tip and pay branches return
			// without it.
			super.clicked(event, x, y);
		} else {
			UiDialogs.showPayScreen();
		}
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}
}
