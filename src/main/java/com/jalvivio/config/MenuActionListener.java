/*
 * A click handler for menu buttons. Each click removes the menu group and plays the button sound,
 * then acts on the stored type code. Codes outside 0 to 3 do nothing more.
 */
package com.jalvivio.config;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.Game;
import com.game.app.core.engine.RewardManager;
import com.game.app.core.engine.SoundManager;
import com.game.app.service.stats.Analytics;
import com.e.a.b.planeselect.LoadingScreen;
import com.e.a.b.planeselect.PlaneWheelScreen;
import com.game.hud.HudOverlay;
import com.game.hud.LevelManager;

final class MenuActionListener extends ClickListener
{
	private final Group group;
	private final byte type;

	MenuActionListener(Group g, final byte type)
	{
		group = g;
		this.type = type;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		group.remove();
		SoundManager.playSound("button.ogg");
		switch (type)
		{
		case 0:
			// The dialog code is 1 only while Game.step is 5, and 0 for any other step.
			// applyBaseReward runs after the code is set.
			if (Game.step != 5)
			{
				RewardManager.dialogCode = 0;
			}
			else
			{
				RewardManager.dialogCode = 1;
			}
			RewardManager.applyBaseReward();
			break;
		case 1:
			// Game mode 1 opens loading with 0 and every other mode with 2, and both go to the
			// plane wheel screen.
			if (LevelManager.getGameMode() != 1)
			{
				LoadingScreen.openLoading(2, PlaneWheelScreen.instance);
			}
			else
			{
				LoadingScreen.openLoading(0, PlaneWheelScreen.instance);
			}
			break;
		case 2:
			RewardManager.dialogCode = 1;
			RewardManager.showAdvancedOption();
			break;
		case 3:
			Analytics.logExit();
			HudOverlay.callback.changeScreen(Game.createMainMenuScreen());
			break;
		}
		super.clicked(event, x, y);
	}
}
