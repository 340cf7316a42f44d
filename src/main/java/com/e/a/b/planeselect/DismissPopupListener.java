/*
 * Unpauses the stage and removes MainMenuScreen's static popup group as soon as the pointer goes
 * down, then lets ClickListener track the press.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.hud.StageManager;

final class DismissPopupListener extends ClickListener {
	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		StageManager.setPaused(false);
		MainMenuScreen.popupGroup.remove();
		return super.touchDown(event, x, y, pointer, button);
	}
}
