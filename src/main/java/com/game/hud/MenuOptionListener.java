/*
 * Handles a click on one menu option. Unless HudOverlay.dialogOpen is set, options 0 and 1 use
 * tools 3 and 2, option 2 hides the dimmer and popup, sets rewardMode to 1 and uses tool 4, and
 * option 3 closes the popup and uses tool 12. Every click, blocked or not, then uses tool 13.
 */
package com.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.core.engine.RewardManager;

final class MenuOptionListener extends ClickListener {
	private final int option;

	MenuOptionListener(int option) {
		super();
		this.option = option;
	}

	@Override
	public final void clicked(InputEvent inputevent, float eventX,
			float eventY) {
		if (!HudOverlay.dialogOpen) {
			switch (option) {
			case 0:
				RewardManager.useTool(3);
				break;

			case 1:
				RewardManager.useTool(2);
				break;

			case 2:
				HudOverlay.dimmer.setVisible(false);
				if (HudOverlay.popupGroup != null) {
					HudOverlay.popupGroup.remove();

				}
				HudOverlay.rewardMode = 1;
				RewardManager.useTool(4);
				break;

			case 3:
				HudOverlay.popupGroup.remove();
				HudOverlay.dimmer.setVisible(false);
				RewardManager.useTool(12);
				break;
			}
		}
		RewardManager.useTool(13);
		super.clicked(inputevent, eventX, eventY);
	}
}
