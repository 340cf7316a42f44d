/*
 * Handles the back button on the rank map screen. On press it tints the button gray and on release
 * restores white. On a click it plays a sound, asks the screen to switch to the plane wheel with a
 * circle-out transition, and frees the boss animations for the current round.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.Game;
import com.game.app.core.anim.AnimationLibrary;
import com.game.app.core.engine.SoundManager;
import com.game.app.engine.transition.CircleOutTransition;
import com.jalvivio.config.Database;
import com.jalvivio.config.GameState;

final class BackButtonListener extends ClickListener {
	private final Button button;
	final StageMapScreen screen;
	BackButtonListener(final StageMapScreen screen, Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		SoundManager.playSound("back.ogg");
		// Switches to the plane wheel, then unloads boss animations by round.
		screen.changeScreen(Game.createPlaneWheelScreen(), CircleOutTransition.create(Interpolation.circleOut));
		// The round indexes bossNames as round-1, so it must be between 1 and 12; round 3, for
		// example, unloads bossNames[2].
		int round = GameState.getRound();
		if(round != 12)
			AnimationLibrary.unloadAnimation(Database.bossNames[round-1]);
		else
		{
			// On round 12 this unloads seven entries, indices 5 through 11, which are the bosses
			// of rounds 6 to 12.
			for(int i=6; i<=12; i++)
				AnimationLibrary.unloadAnimation(Database.bossNames[i-1]);
		}
		super.clicked(event, x, y);
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		// The gray tint set here lasts until touchUp sets the button back to white.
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
