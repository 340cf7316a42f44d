/*
 * Starts a challenge run from a plane button on the rank selection screen. A click stores the
 * button's index as the difficulty, sets game mode 1 and the challenge level, then either refuses
 * with a locked toast and shrinks the popup group, or fades to a new plane wheel screen. Press and
 * release have their own gate: an index above the stored counter for the current level shows a
 * different locked toast. An unlocked achievement 3 bypasses every check.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.Game;
import com.jalvivio.config.Achievement;
import com.jalvivio.config.GameState;
import com.jalvivio.config.Tip;
import com.jalvivio.config.UiDialogs;
import com.game.hud.LevelManager;
import com.game.app.core.engine.SoundManager;
import com.game.app.engine.transition.FadeTransition;

final class PlaneClickListener extends ClickListener{
	private final Button button;
	final RankSelectScreen screen;
	private final int levelIndex;
	PlaneClickListener(RankSelectScreen screen,int levelIndex,Button button) {
		this.screen = screen;
		this.levelIndex = levelIndex;
		this.button = button;
	}
	
	public void clicked(InputEvent event, float x, float y) {	
		SoundManager.playSound("sure.ogg");
		// Difficulty and mode are also written before the lock check, so a refused start leaves
		// them changed as well.
		LevelManager.setDifficulty((byte) levelIndex);
		LevelManager.setGameMode((byte) 1);
		// Set before the lock check, so the challenge level stays changed even when the start is
		// refused.
		GameState.setChallengeLevel(RankSelectScreen.currentLevel);
		if(RankSelectScreen.currentLevel>GameState.getRound()&&!Achievement.get(3).isUnlocked()){
			
			UiDialogs.showToast(Tip.locked.getText());
			// scaleTo(0, 0) only hides the popup group over 0.3 seconds; its actors stay on the
			// stage.
			screen.popupGroup.addAction(Actions.scaleTo(0, 0, 0.3f));
			return;
		}
		screen.changeScreen(Game.createPlaneWheelScreen(),FadeTransition.create(0.2f));
		super.clicked(event, x, y);
	}
	
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// The counter is read at currentLevel-1 because currentLevel is one-based. Returning true
		// without super still routes the matching touchUp here, but ClickListener never records
		// the press, so clicked does not fire and the button is not greyed.
		if(levelIndex>GameState.getCounterAt(RankSelectScreen.currentLevel-1)&&!Achievement.get(3).isUnlocked()) {
			UiDialogs.showToast(Tip.locked1.getText());
			return true;
		}
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}
	
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// touchDown's lock check repeats here, so a press it refused skips the colour reset and
		// super.touchUp.
		if(levelIndex>GameState.getCounterAt(RankSelectScreen.currentLevel-1)&&!Achievement.get(3).isUnlocked()) {
			return;
		}
		this.button.setColor(1, 1, 1, 1);
		super.touchUp(event, x, y, pointer, button);
	}
}
