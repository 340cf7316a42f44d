package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.Game;
import com.game.app.core.engine.SoundManager;
import com.game.app.engine.transition.FadeTransition;

/**
 * A tap anywhere on MenuScreen's top layer opens the main menu with a 0.2 s fade.
 */
final class StartButtonListener extends ClickListener {
	StartButtonListener(MenuScreen owner) {
		this.owner = owner;
	}

	final MenuScreen owner;

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("sure.ogg");
		this.owner.switchTo(Game.createMainMenuScreen(), FadeTransition.create(0.2F));
		super.clicked(event, x, y);
	}
}
