/*
 * Handles popup button clicks by action code. It removes the static popup, runs the branch for the
 * code, then plays the button sound and updates GameState flags. Codes 1, 2 and 6 cast the stored
 * screen, so it must be a PlaneUnlockScreen for 1 and 2 and an EvaluationScreen for 6, or a
 * ClassCastException is thrown.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.Game;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.SoundManager;
import com.jalvivio.config.GameState;
import com.jalvivio.config.Tip;

final class MenuCommandListener extends ClickListener {
	
	private final int action;
	private final BaseScreen screen;
	private final Group group;

	MenuCommandListener(int action, BaseScreen screen, Group group) {
		this.action = action;
		this.screen = screen;
		this.group = group;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		MainMenuScreen.popupGroup.remove();
		switch (this.action) {
		case 0:
			MainMenuScreen.instance.hideRewardPanel();
			// Story tip 13 shows only while flag 13 is unset and the round is 2 or more; at round
			// 1 nothing shows. Code 13 sets that flag at the end.
			if ((!GameState.isUnlocked(13)) && (GameState.getRound() >= 2)) {
				MainMenuScreen.showStoryDialog(MainMenuScreen.instance, 13,
						new String[] { Tip.teach6.getText() }, null);
			}
			break;
		case 1:
			((PlaneUnlockScreen) this.screen).previewGroup.addAction(
					PlaneUnlockScreen.instance.waitAction(0.5F));
			break;
		case 2:
			((PlaneUnlockScreen) this.screen).switchTo(Game.createPlaneWheelScreen());
			// pendingLoad is cleared after leaving for the plane wheel, the reverse of case 6,
			// which sets it before opening the unlock screen.
			PlaneUnlockScreen.pendingLoad = false;
			break;
		case 13:
			MainMenuScreen.popupLayer.setActive(false);
			break;
		case 7:
			MainMenuScreen.showTutorialStep(7, this.group);
			break;
		case 8:
			MainMenuScreen.showTutorialStep(8, this.group);
			break;
		case 6:
			PlaneUnlockScreen.pendingLoad = true;
			((EvaluationScreen) this.screen).switchTo(Game.createPlaneUnlockScreen());
			break;
		default:
			break;
		}
		SoundManager.playSound("button.ogg");
		// Each code sets its own flag, then flag 0 is cleared, so even after code 0 flag 0 ends
		// false.
		GameState.setUnlocked(this.action, true);
		GameState.setUnlocked(0, false);
		super.clicked(event, x, y);
	}
}
