package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.Game;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.SoundManager;
import com.game.app.engine.transition.FadeTransition;

/**
 * Confirm button of tutorial step 7. Unlike ConfirmClickListener, it opens the result screen
 * without setting StrengthenScreen.locked.
 */
final class SureClickListener extends ClickListener {
	SureClickListener(PlaneSelectScreen3 planeselectscreen3) {
		screen = planeselectscreen3;
	}

	@Override
	public final void clicked(InputEvent inputevent, float f, float f1) {
		SoundManager.playSound("sure.ogg");
		BaseScreen basescreen = Game.createResultScreen();
		FadeTransition fadetransition = FadeTransition.create(0.5F);
		screen.switchScreen(basescreen, fadetransition);
		super.clicked(inputevent, f, f1);
	}

	 final PlaneSelectScreen3 screen;
}
