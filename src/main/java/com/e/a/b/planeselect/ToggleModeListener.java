/*
 * Sets game mode 0, the counterpart of mode 1 in LevelSelectListener. It then switches the owning
 * menu, with a 0.2 s fade, to either the choice screen or the plane unlock screen, chosen by
 * MainMenuScreen.soundEnabled.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.Game;
import com.game.app.core.engine.SoundManager;
import com.game.app.engine.transition.FadeTransition;
import com.game.hud.LevelManager;

final class ToggleModeListener extends ClickListener {
	final MainMenuScreen owner;
	private final Button button;

	ToggleModeListener(MainMenuScreen owner, Button button) {
		this.owner = owner;
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("sure.ogg");
		// The mode is set before either screen is created, so both branches start with mode 0.
		LevelManager.setGameMode((byte) 0);
		FadeTransition transition = FadeTransition.create(0.2F);
		// With soundEnabled true the load screen opens; otherwise the plane unlock screen opens.
		if (MainMenuScreen.soundEnabled) {
			this.owner.switchTo(Game.createChoiceScreen(), transition);
		} else {
			this.owner.switchTo(Game.createPlaneUnlockScreen(), transition);
		}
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
		// Opaque white given as components, the same tint that Color.WHITE restores in the other
		// listeners.
		this.button.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		super.touchUp(event, x, y, pointer, button);
	}
}
