/*
 * Plays the button sound and opens popup 0 through UiDialogs on each completed click. The button
 * given to the constructor tints gray while pressed and white on touch up.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.core.engine.SoundManager;
import com.jalvivio.config.UiDialogs;

final class ResetProgressListener extends ClickListener {
	final MainMenuScreen owner;
	private final Button button;

	ResetProgressListener(MainMenuScreen owner, Button button) {
		this.owner = owner;
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("button.ogg");
		// ClickListener calls clicked from touchUp only when the pointer is still over the actor,
		// so the popup opens on release, not on press.
		UiDialogs.showPopup(0);
		super.clicked(event, x, y);
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}
}
