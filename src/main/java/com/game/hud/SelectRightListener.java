/*
 * On touch down, moves the indicator image 19 units left of and 19 units below the reference group
 * and clears HudOverlay.dialogOpen. This lets MenuOptionListener act on option clicks again,
 * reversing what SelectLeftListener sets.
 */
package com.game.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class SelectRightListener extends InputListener {
	private final Image indicator;
	private final Group reference;

	SelectRightListener(Image indicator, Group reference) {
		super();
		this.indicator = indicator;
		this.reference = reference;
	}

	@Override
	public final boolean touchDown(InputEvent inputevent, float x, float y,
			int pointer, int button) {
		indicator.setPosition(reference.getX() - 19F, reference.getY() - 19F);
		HudOverlay.dialogOpen = false;
		return super.touchDown(inputevent, x, y, pointer, button);
	}
}
