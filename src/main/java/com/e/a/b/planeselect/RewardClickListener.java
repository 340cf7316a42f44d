/*
 * Grants the daily gift picked by MainMenuScreen.dayStreak, builds the matching text lines, shows
 * them in story dialog 0 and saves. Streaks 0, 2, 4 and 5 give 500, 1000, 1500 and 2000 coins.
 * Streak 1 gives a bomb and a shield, and 3 gives a bomb, a shield and a life. Streak 6 gives one
 * random item, and 7 a random coin amount.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.core.engine.SaveStore;
import com.game.app.core.engine.SoundManager;
import com.jalvivio.config.GameState;
import com.jalvivio.config.Tip;

final class RewardClickListener extends ClickListener {
	RewardClickListener(MainMenuScreen owner) {
		this.owner = owner;
	}

	final MainMenuScreen owner;

	@Override
	public void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("sure.ogg");
		String[] colored;
		switch (MainMenuScreen.dayStreak) {
		case 1:
			colored = new String[] { Tip.gift2.getText(),
					Tip.gift3.getText() };
			GameState.addBomb();
			GameState.addShield();
			break;
		case 7:
			// the same random amount is shown and granted
			int coins = MathUtils.random(500, 1000);
			colored = new String[] { Tip.gift1.getText() + "X" + coins };
			GameState.addCoins(coins);
			break;
		case 2:
			GameState.addCoins(1000);
			colored = new String[] { Tip.gift1.getText() + "X1000" };
			break;
		case 3:
			colored = new String[] { Tip.gift4.getText(),
					Tip.gift3.getText(), Tip.life1.getText() };
			GameState.addBomb();
			GameState.addShield();
			GameState.addLife();
			break;
		case 6:
			// random item: the shown name and the granted item are the same pick
			int item = MathUtils.random(0, 2);
			colored = new String[] { Tip.gift5.getText()
					+ this.owner.itemNames[item] };
			switch (item) {
			case 0:
				GameState.addShield();
				break;
			case 1:
				GameState.addBomb();
				break;
			case 2:
				GameState.addLife();
			}
			break;
		case 0:
			GameState.addCoins(500);
			colored = new String[] { Tip.gift1.getText() + "X500" };
			break;
		case 4:
			GameState.addCoins(1500);
			colored = new String[] { Tip.gift1.getText() + "X1500" };
			break;
		case 5:
			GameState.addCoins(2000);
			colored = new String[] { Tip.gift1.getText() + "X2000" };
			break;
		default:
			// Any other streak grants nothing and passes null lines to the dialog.
			colored = null;
		}
		MainMenuScreen.showStoryDialog(this.owner, 0, colored, null);
		// One save after the switch covers every branch.
		SaveStore.save();
		super.clicked(event, x, y);
	}
}
