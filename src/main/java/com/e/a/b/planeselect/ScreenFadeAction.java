/*
 * Per-frame state machine like the later stages of LogoIntroScreen, but it reuses the existing
 * LoadingScreen widgets instead of creating them. State 0 fades the bar in and switches onDone to
 * a new loading screen, state 1 shows the percent until AssetLoader finishes, and state 2 fades
 * the bar out. setState resets elapsed, and update returns true only after the last fade.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.game.app.Game;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.FrameUpdater;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.StageManager;

// Fades out, shows the loading progress while the next screen loads, then fades back in.
final class ScreenFadeAction implements FrameUpdater
{
	private final BaseScreen onDone;
	private final int yPos;
	/**
	 * 0 fades in, 1 loads, 2 fades out.
	 */
	byte state = 0;
	float elapsed = 0.0F;
	private final int loadType;

	/**
	 * Uses LoadingScreen's bar, spinner and loadingGroup, which LogoIntroScreen creates. loadType
	 * goes to LoadingScreen.finishLoading once loading ends.
	 */
	ScreenFadeAction(int yOffset, BaseScreen target, int loadType)
	{
		this.yPos = yOffset;
		this.onDone = target;
		this.loadType = loadType;
	}

	private void setState(byte s)
	{
		this.state = s;
		this.elapsed = 0.0F;
	}

	@Override
	public final boolean update(float delta)
	{
		switch(state)
		{
		case 0:
			if(elapsed < 1.0F)
			{
				// Alpha equals elapsed, so after 0.25 seconds it is 0.25.
				LoadingScreen.bar.setColor(0.0F, 0.0F, 0.0F, elapsed / 1.0F);
			}
			else
			{
				setState((byte)1);
				LoadingScreen.background = com.game.hud.StageManager.spawnParticle("zairu2", LoadingScreen.rootGroup, 240.0F, yPos, true);
				LoadingScreen.bar.setColor(Color.BLACK);
				LoadingScreen.rootGroup.remove();
				onDone.changeScreen(Game.createLoadingScreen());
				LoadingScreen.rootGroup.addActor(LoadingScreen.spinner);
				LoadingScreen.spinner.setText("0%");
				LoadingScreen.rootGroup.addActor(LoadingScreen.loadingGroup);
				StageManager.addActor2(LayerType.top, LoadingScreen.rootGroup);
			}
			break;
		case 1:
			AssetLoader.update();
			int progress = (int)AssetLoader.getProgress();
			// The cast truncates the progress to a whole number.
			LoadingScreen.spinner.setText(progress + "%");
			if(AssetLoader.isFinished())
			{
				setState((byte)2);
				LoadingScreen.background.finish();
				com.game.hud.StageManager.spawnParticle("zairu3", LoadingScreen.rootGroup, 240.0F, yPos, false);
				SequenceAction sa = Actions.sequence();
				sa.addAction(Actions.delay(0.8F));
				sa.addAction(Actions.removeActor());
				LoadingScreen.spinner.addAction(sa);
				LoadingScreen.rootGroup.remove();
				LoadingScreen.loadingGroup.remove();
				// Called once, on the frame AssetLoader first reports that every queued asset is
				// done.
				LoadingScreen.finishLoading(loadType);
				StageManager.addActor2(LayerType.top, LoadingScreen.rootGroup);
			}
			break;
		case 2:
			if(elapsed < 1.2F)
			{
				LoadingScreen.bar.setColor(0.0F, 0.0F, 0.0F, 1.0F - elapsed / 1.0F);
			}
			else
			{
				LoadingScreen.rootGroup.remove();
				return true;
			}
		}

		// Also counts after setState, so a new state starts with one frame's delta.
		elapsed += delta;
		return false;
	}
}
