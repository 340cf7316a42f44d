package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.Game;
import com.jalvivio.config.GameState;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.SoundManager;
import com.game.app.engine.transition.FadeTransition;

/**
 * Back button. It tints the button gray while pressed and picks the next screen from the current
 * round.
 */
final class BackClickListener2 extends ClickListener {
	BackClickListener2(PlaneSelectScreen3 planeselectscreen3, Button paramButton) {
		screen = planeselectscreen3;
		this.button = paramButton;
	}

	@Override
	public final void clicked(InputEvent inputevent, float f, float f1) {
		SoundManager.playSound("back.ogg");
		FadeTransition fadetransition = FadeTransition.create(0.5F);
		// Rounds 2, 7 and 11 go to the help screen with pendingLoad set. Round 13 goes to the end
		// screen, and every other round returns to battle.
		if ((GameState.getRound() == 2) || (GameState.getRound() == 7) || (GameState.getRound() == 11)) {
			PlaneSelectScreen4.pendingLoad = true;
			BaseScreen basescreen = Game.createHelpScreen();
			screen.switchScreen(basescreen, fadetransition);
		} else {
			if (GameState.getRound() == 13) {
				BaseScreen basescreen1 = Game.createEndScreen();
				screen.switchScreen(basescreen1, fadetransition);
			} else {
				BaseScreen basescreen2 = Game.createBattleScreen();
				screen.switchScreen(basescreen2, fadetransition);
			}
		}
		super.clicked(inputevent, f, f1);
	}

	@Override
	public final boolean touchDown(InputEvent inputevent, float f, float f1, int i, int j) {
		button.setColor(Color.GRAY);
		return super.touchDown(inputevent, f, f1, i, j);
	}

	@Override
	public final void touchUp(InputEvent inputevent, float f, float f1, int i, int j) {
		// Restores the tint on every release, including a drag off the button that cancels the
		// click.
		button.setColor(Color.WHITE);
		super.touchUp(inputevent, f, f1, i, j);
	}

	 final PlaneSelectScreen3 screen;
	 private final Button button;
}
