/*
 * Gives a button press-and-release feedback and handles its click. touchDown tints the button gray
 * and touchUp sets it back to white. A completed click plays a sound and fades the owning
 * PlaneUnlockScreen to the plane wheel screen. It then clears the static
 * PlaneUnlockScreen.pendingLoad flag.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.engine.transition.FadeTransition;
import com.game.app.core.engine.SoundManager;
import com.game.app.Game;

final class ButtonFeedbackListener extends ClickListener
{
	final PlaneUnlockScreen screen;
	private final Button button;
	
	ButtonFeedbackListener(PlaneUnlockScreen screen, Button button)
	{
		this.screen = screen;
		this.button = button;
	}
	
	@Override
    public final void clicked(InputEvent event, float x, float y)
	{
		// A click plays the sound and fades to the plane wheel over 0.5 s. It clears pendingLoad
		// before the base listener handles the click.
		SoundManager.playSound("button.wav");
		this.screen.changeScreen(Game.createPlaneWheelScreen(), FadeTransition.create(0.5F));
		PlaneUnlockScreen.pendingLoad = false;
		super.clicked(event, x, y);
	}
	
	@Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int mouseButton)
	{
		// The gray tint stays until touchUp. The base result is returned, so the base listener
		// still decides whether the later touchUp and click reach this listener.
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, mouseButton);
	}
	
	@Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int mouseButton)
	{
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, mouseButton);
	}
}
