/*
 * Plays the confirm sound, then switches the owning main menu to a newly created achievements
 * screen and forwards the click to ClickListener. The tint is applied to the button given to the
 * constructor.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.Game;
import com.game.app.core.engine.SoundManager;
import com.game.app.engine.transition.FadeTransition;

/**
 * Opens the achievements screen with a 0.5 s fade. The button turns gray while pressed.
 */
final class SceneTransitionListener extends ClickListener {
	final MainMenuScreen owner;
	private final Button button;

	SceneTransitionListener(MainMenuScreen owner, Button button) {
		this.owner = owner;
		this.button = button;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("sure.ogg");
		this.owner.switchTo(Game.createAchievementsScreen(), FadeTransition.create(0.5F));
		super.clicked(event, x, y);
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		// The gray stays until touchUp, which reaches this listener once touchDown has returned
		// true, even if the pointer is released off the actor.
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
