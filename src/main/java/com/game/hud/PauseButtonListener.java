/*
 * Pause button. A click plays a sound, toggles the gift panel and grows it to full size with a
 * 0.3-second elastic animation. It then shows the dimmer and pauses the stage layers and all
 * sounds, which CountdownOverlay later undoes. Pressing the button tints it gray and releasing it
 * turns it back to white, giving press feedback independent of the click.
 */
package com.game.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.core.engine.SoundManager;

final class PauseButtonListener extends ClickListener {
	final HudOverlay owner;
	private final Button button;

	PauseButtonListener(HudOverlay overlay, Button pauseButton) {
		super();
		owner = overlay;
		button = pauseButton;
	}

	@Override
	public final void clicked(InputEvent inputevent, float x, float y) {
		SoundManager.playSound("pause.mp3");
		HudOverlay.toggleGiftPanel();
		HudOverlay.giftPanel.addAction(Actions.scaleTo(1F, 1F, 0.3F,
				Interpolation.elasticOut));
		HudOverlay.dimmer.setVisible(true);
		StageManager.setPaused(true);
		SoundManager.pauseAll();
		super.clicked(inputevent, x, y);
	}

	@Override
	public final boolean touchDown(InputEvent inputevent, float x, float y,
			int pointer, int button) {
		this.button.setColor(Color.GRAY);
		return super.touchDown(inputevent, x, y, pointer, button);
	}

	@Override
	public final void touchUp(InputEvent inputevent, float x, float y,
			int pointer, int button) {
		this.button.setColor(Color.WHITE);
		super.touchUp(inputevent, x, y, pointer, button);
	}
}
