/*
 * Drives the start button of the rank selection screen. Pressing greys the button and releasing
 * whitens it. A click plays a sound and opens the screen's popup, unless the selected level is
 * past GameState's round and achievement 3 is locked, in which case a locked toast appears
 * instead.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalvivio.config.Achievement;
import com.jalvivio.config.GameState;
import com.jalvivio.config.Tip;
import com.jalvivio.config.UiDialogs;
import com.game.app.core.engine.SoundManager;

final class StartListener extends ClickListener{
	private final Button button;
	final RankSelectScreen screen;
	StartListener(RankSelectScreen screen,Button button) {
		this.screen=screen;
	 	this.button = button;
	}
	
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("sure.ogg");
	// This is the same gate PlaneClickListener.clicked applies. A refusal returns before
	// super.clicked and leaves the popup closed.
	if(RankSelectScreen.currentLevel>GameState.getRound()&&!Achievement.get(3).isUnlocked()){
		UiDialogs.showToast(Tip.locked.getText());
		return;
	}
		
		screen.showPopup();
		super.clicked(event, x, y);
	}
	
	/**
	 * this.button is needed because the int parameter button shadows the field.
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
