/*
 * Plays the button sound and calls RewardManager.useTool(16) once per completed click, that is, a
 * press and release over the actor. The button given to the constructor is gray while pressed and
 * white again on touch up.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.core.engine.RewardManager;
import com.game.app.core.engine.SoundManager;

final class SetModeListener extends ClickListener {
	final MainMenuScreen owner;
	private final Button button;

	SetModeListener(MainMenuScreen owner, Button button) {
		this.owner = owner;
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("button.ogg");
		RewardManager.useTool(16);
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
