/*
 * Applies the same gate as LevelSelectListener. With the round at most 1 and achievement 3 locked,
 * only the locked tip shows. Otherwise the strengthen screen opens with locked false. Unlike
 * LevelSelectListener, it sets no game mode and checks no claimed flag or payment.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.Game;
import com.game.app.core.engine.SoundManager;
import com.game.app.engine.transition.FadeTransition;
import com.jalvivio.config.Achievement;
import com.jalvivio.config.GameState;
import com.jalvivio.config.Tip;
import com.jalvivio.config.UiDialogs;

/**
 * Opens StrengthenScreen with a 0.5 s fade, behind the same round and achievement gate as
 * LevelSelectListener.
 */
final class StartGameListener extends ClickListener {
	final MainMenuScreen owner;
	private final Button button;

	StartGameListener(MainMenuScreen owner, Button button) {
		this.owner = owner;
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("sure.ogg");
		if ((GameState.getRound() <= 1) && (!Achievement.get(3).isUnlocked())) {
			UiDialogs.showToast(Tip.locked.getText());
		} else {
			FadeTransition transition = FadeTransition.create(0.5F);
			// Cleared before createStrengthenScreen runs; code 7 in MenuActionListener sets it
			// true instead.
			StrengthenScreen.locked = false;
			this.owner.switchTo(Game.createStrengthenScreen(), transition);
		}
		// Reached on both branches, including the locked tip, unlike in LevelSelectListener.
		super.clicked(event, x, y);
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
