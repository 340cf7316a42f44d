package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.Game;
import com.e.a.layout.actions.ActorStep;
import com.jalvivio.config.GameState;
import com.jalvivio.config.Tip;

/**
 * Runs once, then returns true. Without flag 2 it shows the tip and stays. Otherwise round 2 opens
 * the evaluation screen, round 11 shows a hint, and any other round starts a battle.
 */
final class PlaneSelectContinueListener implements ActorStep
{
	final PlaneUnlockScreen screen;

	PlaneSelectContinueListener(PlaneUnlockScreen screen)
	{
		this.screen = screen;
	}

	@Override
	public final boolean step(float delta, Actor self)
	{
		MainMenuScreen.helpShown = true;
		if(!GameState.isUnlocked(2))
		{
			String[] parts = Tip.teach4.getText().split("\n");
			MainMenuScreen.showStoryDialog(screen, 2, parts, null);
			GameState.setUnlocked(2, true);
		}
		else if(GameState.getRound() == 2)
		{
			EvaluationScreen.returning = false;
			screen.changeScreen(Game.createEvaluationScreen());
		}
		else if(GameState.getRound() == 11)
		{
			String hint = Tip.teach5.getText();
			PlaneSelectScreen.showMessage(hint);
		}
		else
		{
			screen.changeScreen(Game.createPlaneWheelScreen());
		}

		return true;
	}
}
