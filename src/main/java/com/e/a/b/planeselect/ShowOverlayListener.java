/*
 * Opens the owner's help group together with the static dim overlay, the pair HideOverlayListener
 * hides again, and plays the button sound. The button tints gray while pressed.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.core.engine.SoundManager;

final class ShowOverlayListener extends ClickListener {
	final MainMenuScreen owner;
	private final Button button;

	ShowOverlayListener(MainMenuScreen owner, Button button) {
		this.owner = owner;
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		this.owner.helpGroup.setVisible(true);
		MainMenuScreen.dimOverlay.setVisible(true);
		// scaleTo grows helpGroup from its current scale to 1 over 0.5 s. HideOverlayListener does
		// not reset the scale, so unless other code changes it, a later opening starts at 1 and
		// shows no growth.
		this.owner.helpGroup.addAction(Actions.scaleTo(1.0F, 1.0F, 0.5F));
		SoundManager.playSound("button.ogg");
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
