package com.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.Game;
import com.game.app.core.engine.SaveStore;

/**
 * action 2 goes back to the main menu and reloads saved data. action 3 with the gift panel open
 * swaps to popup 2. Every other case shrinks and removes the current popup.
 */
final class ActionButtonListener extends ClickListener {
	private final int action;

	ActionButtonListener(int action) {
		super();
		this.action = action;
	}

	@Override
	public final void clicked(InputEvent inputevent, float x, float y) {
		if (action == 2) {
			HudOverlay.callback.switchScreen(Game.createMainMenuScreen());
			SaveStore.load();
		} else if (action == 3 && HudOverlay.giftPanelOpen) {
			HudOverlay.popupGroup.remove();
			HudOverlay.showPopup(2);
		} else {
			// The popup shrinks to zero over 0.1 s. The second action is added to the same popup
			// group.
			HudOverlay.popupGroup.addAction(Actions.scaleTo(0F, 0F, 0.1F));
			HudOverlay.popupGroup.addAction(HudOverlay
					.wrapRemoveAction(HudOverlay.popupGroup));
		}
		super.clicked(inputevent, x, y);
	}
}
