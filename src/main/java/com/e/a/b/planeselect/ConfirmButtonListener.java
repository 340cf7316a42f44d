/*
 * Handles the confirm button on the rank map screen. A press tints the button gray and a release
 * restores white. A click plays a sound, sets game mode 0 and opens the loading screen, using the
 * static StageMapScreen.loadingStarted flag so that the loading screen opens only once per show.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.core.engine.SoundManager;
import com.game.hud.LevelManager;

final class ConfirmButtonListener extends ClickListener {
	private final Button button;
	final StageMapScreen screen;
	ConfirmButtonListener(final StageMapScreen screen, Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		SoundManager.playSound("sure.ogg");
		// The game mode is set on every click, even a repeat click that the guard below then
		// ignores.
		LevelManager.setGameMode((byte)0);
		// Repeated clicks before the screen changes fall through here, so
		// LoadingScreen.openLoading runs once; show resets the flag.
		if (!StageMapScreen.loadingStarted)
		{
			StageMapScreen.loadingStarted = true;
			LoadingScreen.openLoading(0, screen);
			super.clicked(event, x, y);
		}
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}
}
