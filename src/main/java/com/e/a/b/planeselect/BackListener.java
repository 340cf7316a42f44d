/*
 * Drives the back button of the rank selection screen. Pressing tints it grey, releasing restores
 * white, and a completed click plays a sound and hands the screen a freshly created main menu
 * together with a circle-out transition.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.Game;
import com.game.app.core.engine.SoundManager;
import com.game.app.engine.transition.CircleOutTransition;

/**
 * Back button on RankSelectScreen. It greys while pressed and switches to the main menu with a
 * circle-out transition.
 */
final class BackListener extends ClickListener {
	private final Button button;
	final RankSelectScreen screen;
	BackListener(RankSelectScreen screen,Button button) {
		this.screen = screen;
		this.button = button;
	}

	/**
	 * The sound and the screen change run before super.clicked, so the transition is already
	 * requested when the base listener finishes the click.
	 */
	public void clicked(InputEvent event, float x, float y) {	
		SoundManager.playSound("back.ogg");
		screen.changeScreen(Game.createMainMenuScreen(),CircleOutTransition.create(Interpolation.circleOut));
		super.clicked(event, x, y);
	}
	
	/**
	 * The int parameter named button is the pointer's mouse button and shadows the field, which is
	 * why the tint goes through this.button.
	 */
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}
	
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}
}
