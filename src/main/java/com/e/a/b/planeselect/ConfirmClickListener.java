package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.Game;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.SoundManager;
import com.game.app.engine.transition.FadeTransition;

/**
 * Confirm button. It locks StrengthenScreen, then fades to the result screen.
 */
final class ConfirmClickListener extends ClickListener {
	ConfirmClickListener(PlaneSelectScreen3 planeselectscreen3, Button paramButton) {
		screen = planeselectscreen3;
		this.button = paramButton;
	}

	@Override
	public final void clicked(InputEvent inputevent, float f, float f1) {
		SoundManager.playSound("sure.ogg");
		FadeTransition fadetransition = FadeTransition.create(0.5F);
		// Set before the result screen is created, so anything reading it during creation already
		// sees true.
		StrengthenScreen.locked = true;
		BaseScreen basescreen = Game.createResultScreen();
		screen.switchScreen(basescreen, fadetransition);
		super.clicked(inputevent, f, f1);
	}

	@Override
	public final boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j) {
		button.setColor(Color.GRAY);
		return super.touchDown(inputevent, f, f1, i, j);
	}

	@Override
	public final void touchUp(InputEvent inputevent, float f, float f1, int i, int j) {
		button.setColor(Color.WHITE);
		super.touchUp(inputevent, f, f1, i, j);
	}

	 final PlaneSelectScreen3 screen;
	 private final Button button;
}
