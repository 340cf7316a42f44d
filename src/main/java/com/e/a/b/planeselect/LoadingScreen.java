/*
 * Runs a loading overlay kept in static fields that outlive any LoadingScreen instance. openSplash
 * must run first because it creates the full-screen black rectangle. openLoading reuses that
 * rectangle, queues the assets for load type 0, 1 or 2, and installs a ScreenFadeAction under the
 * "loadService" updater key. finishLoading then shows the screen that matches the type through the
 * live instance.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.app.Game;
import com.jalvivio.config.Database;
import com.jalvivio.config.GameState;
import com.game.hud.HudOverlay;
import com.game.hud.LevelManager;
import com.game.app.engine.actors.ColorRect;
import com.game.app.engine.actors.CounterLabel;
import com.game.app.engine.actors.effects.EffectActor;
import com.game.app.engine.actors.effects.EffectFactory;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.FrameUpdater;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.SoundManager;
import com.game.app.core.engine.StageManager;

public final class LoadingScreen extends BaseScreen {
	public LoadingScreen() {

		instance = this;
	}

	static EffectFactory leftImage;
	static EffectFactory rightImage;
	static ColorRect bar;
	static EffectActor background;
	/**
	 * Created once per class load, and returned by both open methods after the black rectangle is
	 * added to it.
	 */
	static Group rootGroup = new Group();
	static Group loadingGroup;
	static CounterLabel spinner;

	static final Color  blackColor = Color.BLACK;

	/**
	 * bar must already exist, or the setColor call throws a NullPointerException. A type other
	 * than 0, 1 or 2 queues no assets but still installs the updater and the particle.
	 */
	public static Group openLoading(int type, BaseScreen screen) {
		int centerY = Game.screenHeight / 2;
		loader = new ScreenFadeAction(centerY, screen, type);
		bar.setColor(0.0F, 0.0F, 0.0F, 0.0F);
		rootGroup.addActor(bar);
		StageManager.addActor2(LayerType.top, rootGroup);
		switch (type) {
		case 0:
			LevelManager.loadLevel();
			HudOverlay.loadPacks();
			break;
		case 1:
			Database.loadBosses();
			AssetLoader.load("ui/select_rank.pack");
			AssetLoader.load("ui/select_rank_bg.pack");
			AssetLoader.load("ui/select_plane.pack");
			break;
		case 2:
			AssetLoader.load("ui/select_rank.pack");
			AssetLoader.load("ui/select_rank_bg.pack");
			AssetLoader.load("ui/select_plane.pack");
			// A round that is a multiple of 12, including 0, loads bossNames[5] to bossNames[11].
			// Any other round loads one entry: round 13 gives 13 % 12 - 1 = 0, so bossNames[0].
			if (GameState.getRound() % 12 == 0) {
				for (int j = 6; j <= 12; j++) {
					Database.loadAssets(new String[] { Database.bossNames[j - 1] });
				}
			} else {
				Database.loadAssets(new String[] { Database.bossNames[(GameState.getRound() % 12 - 1)] });
			}
			break;
		}
		// The x of 240 is half of the 480-pixel bar width, so the particle spawns at the screen
		// centre.
		com.game.hud.StageManager.spawnParticle("zairu1", rootGroup, 240.0F, centerY, false);
		StageManager.setUpdater("loadService", loader);
		return rootGroup;
	}

	// Leaves loading for the screen that matches the load type, then frees memory.
	static void finishLoading(int type) {
		// instance must be set, meaning a LoadingScreen has been constructed and not disposed, or
		// types 0 to 2 throw a NullPointerException. Any other type only requests garbage
		// collection.
		switch (type) {
		case 0:
			instance.showScreen(Game.createLevelScreen());
			break;
		case 1:
			// Type 1 (all bosses loaded) is RankSelectScreen, not the boss rank screen.
			instance.showScreen(Game.createRankSelectScreen());
			break;
		case 2:
			instance.showScreen(Game.createStageMapScreen());
			break;
		default:
			break;
		}
		System.gc();
	}

	public static Group openSplash() {
		Image splash = new Image(AssetLoader.getTexture("sp.jpg"));
		int centerY = Game.screenHeight / 2;
		// The rectangle is created only on the first call. Later calls reuse it with its original
		// height.
		if (bar == null) {
			bar = new ColorRect();
			bar.setArea(0.0F, 0.0F, 480.0F, Game.screenHeight);
		}
		bar.setColor(0.0F, 0.0F, 0.0F, 0.0F);
		rootGroup.addActor(bar);
		loader = new LogoIntroScreen(splash, centerY);
		StageManager.setUpdater("loadService", loader);
		return rootGroup;
	}

	/**
	 * Preloads every name in soundNames in array order.
	 */
	static void loadSounds() {
		for (String name : soundNames) {
			SoundManager.preloadSound(name);
		}
	}

	@Override
	public final void show() {
		StageManager.addActor2(LayerType.ui, rootGroup);
	}

	@Override
	public final void hide() {
	}

	@Override
	public final void dispose() {
		// Clears only the ui layer and the instance reference. rootGroup, bar and loader keep
		// their values for the next load.
		StageManager.clearLayer(LayerType.ui);
		instance = null;
	}

	/**
	 * Replaced by each openSplash or openLoading call, just before it is registered as the
	 * "loadService" updater.
	 */
	static FrameUpdater loader;
	static LoadingScreen instance;
	final static String[] soundNames = { "bomb.ogg", "transform.ogg",
			"boom_l.ogg", "boom_m.ogg", "boom_s.ogg", "boom_user.ogg",
			"shield.ogg", "life.ogg", "powerup.ogg", "crystal.ogg",
			"laser.ogg", "warning.ogg", "rush.ogg", "boss_transform.ogg",
			"score.ogg", "entry.ogg", "mission_start.ogg",
			"mission_complete.ogg", "crash.mp3", "levelmax1.ogg",
			"levelmax2.ogg", "sg.ogg", "bullet1.ogg", "bullet2.ogg",
			"back.ogg", "sure.ogg", "planebigtosmall.ogg", "select.ogg",
			"logo.ogg", "button.ogg", "platrate.ogg", "pause.mp3", "word.ogg",
			"count.ogg", "unlockrank.ogg" };
	final static String[] atlasNames = { "air", "boss1", "boss10", "boss11",
			"boss12", "boss1-ef", "boss2", "boss3", "boss4", "boss5", "boss6",
			"boss7", "boss8", "boss9", "bossair1", "bossair10", "bossair2",
			"bossair4", "diji02", "liaoji2", "liaoji3", "particleAtlas0",
			"particleAtlas1", "particleAtlas2", "player1", "player2",
			"player3", "sparks1", "sucai", "transform1", "transform2",
			"transform3", "wing1", "zuheji" };
}
