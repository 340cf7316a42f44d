/*
 * On touch down, moves the indicator image 9 units left of the reference image and sets
 * HudOverlay.dialogOpen. While that flag is set, MenuOptionListener skips its option actions,
 * until SelectRightListener clears the flag again.
 */
package com.game.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class SelectLeftListener extends InputListener {
	private final Image indicator;
	private final Image reference;

	SelectLeftListener(Image indicator, Image reference) {
		super();
		this.indicator = indicator;
		this.reference = reference;
	}

	@Override
	public final boolean touchDown(InputEvent inputevent, float x, float y,
			int pointer, int button) {
		indicator.setPosition(reference.getX() - 9F, reference.getY());
		HudOverlay.dialogOpen = true;

		return super.touchDown(inputevent, x, y, pointer, button);
	}
}
