/*
 * Runs one popup or tutorial action, chosen by the code given at construction, on touch down.
 * Codes 4 and 5 call the HUD shield or bomb handler and close the paused popup. Codes 7, 8, 9 and
 * 12 move through the strengthen and evaluation screens and pass group on to the next tutorial
 * step. Any other code only forwards the press.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.Game;
import com.jalvivio.config.GameState;
import com.game.hud.StageManager;
import com.game.hud.HudOverlay;

final class MenuActionListener extends ClickListener {
	MenuActionListener(int action, Group group) {
		this.action = action;
		this.group = group;
	}

	private final int action;
	private final Group group;

	@Override
	public boolean touchDown(InputEvent event, float x, float y,
			int pointer, int button) {
		// Acting in touchDown means the step runs on press, even if the pointer is released off
		// the actor.
		switch (this.action) {
		case 4:
			HudOverlay.onShieldClicked();
			StageManager.setPaused(false);
			MainMenuScreen.popupGroup.remove();
			break;
		case 5:
			HudOverlay.onBombClicked();
			StageManager.setPaused(false);
			MainMenuScreen.popupGroup.remove();
			break;
		case 7:
			// locked is set before createStrengthenScreen runs, so the new screen is built with it
			// true; StartGameListener sets it false on its path.
			StrengthenScreen.locked = true;
			EvaluationScreen.instance.switchTo(Game.createStrengthenScreen());
			StrengthenScreen.selectedIndex = -1;
			break;
		case 8:
			StrengthenScreen.instance.selectPlane();
			MainMenuScreen.showTutorialStep(9, this.group);
			break;
		case 9:
			StrengthenScreen.instance.upgrade(1);
			// After the upgrade, slot 1 returns to full scale and the selection is cleared and
			// hidden before the info refreshes and step 12 shows.
			StrengthenScreen.slotGroups[1].setScale(1.0F);
			StrengthenScreen.selectedIndex = -1;
			StrengthenScreen.instance.refreshInfo();
			StrengthenScreen.selectedFrame.setVisible(false);
			MainMenuScreen.showTutorialStep(12, this.group);
			break;
		case 12:
			// returning is cleared before the evaluation screen is created, and the popup is
			// removed only after the switch.
			EvaluationScreen.returning = false;
			StrengthenScreen.instance.switchTo(Game.createEvaluationScreen());
			MainMenuScreen.popupGroup.remove();
			GameState.setUnlocked(12, true);
			break;
		default:
			break;
		}
		return super.touchDown(event, x, y, pointer, button);
	}
}
