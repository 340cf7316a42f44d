/*
 * Game-play screen that routes touch input to the player plane. show starts the LevelManager and
 * HudOverlay singletons for this screen, and update drives them on each unpaused frame. Drags move
 * the player by the change since that pointer's last recorded point. dispose tears the level down,
 * frees effects between two garbage collections and prints the heap freed in KB. It then reloads
 * the loading assets and particles.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.Gdx;
import com.game.app.engine.actors.effects.EffectFactory;
import com.game.app.core.engine.BaseScreen;
import com.game.hud.HudOverlay;
import com.game.hud.LevelManager;
import com.game.hud.StageManager;
import com.talvodor.ui.plane.PlayerPlane;

public final class LevelScreen extends BaseScreen
{
	/**
	 * Last touch point per pointer index, shared by all instances. Pointers 10 and above are
	 * ignored.
	 */
	private static float[] touchX = new float[10];
	private static float[] touchY = new float[10];
	LevelManager levelManager;
	EffectFactory mapData;
	HudOverlay bonusManager;
	
	private static void setTouchPoint(int pointer, float x, float y)
	{
		if(pointer < touchX.length)
		{
			touchX[pointer] = x;
			touchY[pointer] = y;
		}
	}
	
	@Override public final void show()
	{
		this.levelManager = LevelManager.getInstance();
		this.levelManager.start(this);
		this.bonusManager = HudOverlay.getInstance();
		this.bonusManager.setup(this);
		StageManager.enterScreen(this);
	}
	
	@Override public final boolean onTouchDown(int x, int y, int pointer)
	{
		boolean handled = false;
		// A touch is recorded and reported handled only while the stage is active, unpaused and
		// the player is not invincible.
		if (StageManager.isActive() && !StageManager.isPaused() && !PlayerPlane.isInvincible())
        {
			setTouchPoint(pointer, x, y);
            handled = true;
		}
		return handled;
	}
	
	@Override public final void update()
	{
		if(!StageManager.isPaused())
		{
			this.levelManager.update();
			StageManager.resetObjects();
			this.bonusManager.updateHud();
		}
	}
	
	@Override public final void onTouchDragged(int x, int y, int pointer)
	{
		if(pointer < touchX.length)
		{
			// horizontal movement is scaled from 480 screen units to 680
			float deltaX = (x - touchX[pointer])*680.0F/480.0F;
			// Vertical movement is not scaled. For example, a 48-unit drag each way gives deltaX
			// 68 and deltaY 48.
			float deltaY = y - touchY[pointer];
			// The point is stored even when no movement is applied, so the next drag is measured
			// from here rather than from a stale point.
			setTouchPoint(pointer, x, y);
			if(StageManager.isActive() && !StageManager.isPaused())
			{
				PlayerPlane player = StageManager.getPlayer();
				if(!PlayerPlane.isInvincible())
				{
					player.moveClamped(deltaX, deltaY);
					if(!StageManager.isCollecting())
					{
						StageManager.scrollParallax(player);
					}
				}
			}
		}
	}
	
	@Override public final boolean isGameScreen()
	{
		return true;
	}
	
	@Override public final boolean isMenuScreen()
	{
		return false;
	}
	
	@Override public final void dispose()
	{
		StageManager.getPlayer().refreshWings();
		LevelManager.unloadLevel();
		StageManager.refreshLayers();
		HudOverlay.disposeHud();
		this.mapData = null;
		System.gc();
		// The heap is sampled after one collection and again after releaseAll and a second one, so
		// the printed number is the KB freed by the release.
		long heapBefore = Gdx.app.getJavaHeap();
		EffectFactory.releaseAll();
		System.gc();
		System.out.println("________________heap : " + (heapBefore - Gdx.app.getJavaHeap())/1024L);
		StageManager.loadLoadingAssets();
		StageManager.registerParticles();
	}
	
	@Override public final void onTouchUp()
	{
		if(StageManager.isActive() && !PlayerPlane.isInvincible())
		{
			StageManager.getPlayer().moveClamped(0.0F, 0.0F);
		}
	}
	
	@Override public final void pause()
	{
		HudOverlay.toggleGiftPanel();
		// The game is paused only while the player still has HP.
		if(StageManager.getPlayer().getHp() > 0)
		{
			StageManager.setPaused(true);
		}
		super.pause();
	}
	
	@Override public final void resume()
	{
		// The base resume runs only when the main menu's popup group exists and is attached to a
		// parent.
		if(MainMenuScreen.popupGroup != null && MainMenuScreen.popupGroup.getParent() != null)
		{
			super.resume();
		}
	}
}
