/*
 * On touch down, unpauses the stage and removes the shared static popup group at the start of the
 * press, before any release, then forwards to ClickListener.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.hud.StageManager;

final class ClosePopupListener extends ClickListener {
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		StageManager.setPaused(false);
		MainMenuScreen.popupGroup.remove();
		return super.touchDown(event, x, y, pointer, button);
	}
}
