/*
 * Hides the owner's help group and the static dim overlay on a click, undoing what
 * ShowOverlayListener shows. The button given to the constructor turns gray on touch down and
 * white on touch up, while clicked runs only after a release over the actor.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class HideOverlayListener extends ClickListener {
	final MainMenuScreen owner;
	private final Button button;

	HideOverlayListener(MainMenuScreen owner, Button button) {
		this.owner = owner;
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		this.owner.helpGroup.setVisible(false);
		// The scale that ShowOverlayListener animates is left unchanged here.
		MainMenuScreen.dimOverlay.setVisible(false);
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
