package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.Game;
import com.game.app.core.engine.SoundManager;
import com.game.app.engine.transition.FadeTransition;

/**
 * Confirm button. It locks StrengthenScreen, so its Back returns here, then fades to it.
 */
final class ConfirmClickListener extends ClickListener {
	ConfirmClickListener(EvaluationScreen screen, Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("sure.ogg");
		FadeTransition transition = FadeTransition.create(0.5F);
		// Set before StrengthenScreen is created, so anything reading it during creation already
		// sees true.
		StrengthenScreen.locked = true;
		screen.switchScreen(Game.createStrengthenScreen(), transition);
		super.clicked(event, x, y);
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int mouseButton) {
		button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, mouseButton);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int mouseButton) {
		button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, mouseButton);
	}

	 final EvaluationScreen screen;
	 private final Button button;
}
