/*
 * Starts a stage and loads, through AssetLoader and the project's own parsers, every atlas,
 * effect, sound, music, font, texture, map, stage and scene file listed in its string constants,
 * failing on the first that is missing or does not parse. A second test checks how far the
 * background and the map actor scroll in six 60 Hz frames.
 */
package com.game.hud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import com.e.a.layout.ActionProvider;
import com.game.app.core.anim.AnimatedActor;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.FileUtils;
import com.game.app.engine.actors.effects.EffectFactory;
import com.jalvivio.config.BulletConfig;
import com.jalvivio.config.Database;
import com.jalvivio.config.StageData;
import com.jalvivio.config.WaveEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** Loads every atlas, sound, particle and data file the code names through AssetLoader and the project's parsers. */
@RunWith(com.peltetro.raiden.stubs.GdxRobolectricTestRunner.class)
@Config(application = Application.class)
public class AssetsTest {
	/**
	 * Space-separated atlas names under ui/; the loop adds the prefix by replacing each space, so
	 * only the first entry writes it out.
	 */
	static final String UI = "ui/ui_public open openbg menu menu_bg get rookie_gifts select_plane select_rank select_rank_bg"
			+ " strenthen_plane_bg strenthen_plane supply pause play achievement evaluation magic_plane magic_plane_bg cg"
			+ " cgbutton pay pay_dialog load_num";
	static final String ROOT = "air boss1 boss10 boss11 boss12 boss1-ef boss2 boss3 boss4 boss5 boss6 boss7 boss8 boss9"
			+ " bossair1 bossair10 bossair2 bossair4 diji02 liaoji2 liaoji3 particleAtlas0 particleAtlas1 particleAtlas2"
			+ " player1 player2 player3 sparks1 sucai transform1 transform2 transform3 wing1 zuheji loading"
			+ " scene/bg0 scene/bg1 scene/bg2 scene/bg3 scene/dec0 scene/dec1 scene/dec2 scene/dec3 scene/bg_bonus";
	/**
	 * Sound names without the .ogg the loop appends.
	 */
	static final String SOUNDS = "bomb transform boom_l boom_m boom_s boom_user shield life powerup crystal laser warning"
			+ " rush boss_transform score entry mission_start mission_complete levelmax1 levelmax2 sg bullet1 bullet2"
			+ " back sure planebigtosmall select logo button platrate word count unlockrank strengthen";

	@Test
	public void everyNamedAssetLoadsAndParses() {
		com.peltetro.raiden.StageHost.start(854);
		// Replacing spaces turns "ui/ui_public open" into "ui/ui_public ui/open"; first() throws
		// on an atlas with no regions, so each atlas must hold at least one.
		for (String n : (UI.replace(" ", " ui/") + " " + ROOT).split(" ")) assertNotNull(n, AssetLoader.loadAtlas(n + ".pack").getRegions().first());
		StageManager.loadLoadingAssets();
		StageManager.queueAssets(); // the 92 effects with their atlases: a missing image region fails here
		// finishLoading blocks until every queued load is done, so the effect atlases are in place
		// before the logo factories are built.
		AssetLoader.finishLoading();
		new EffectFactory("logo/ui_songge_logo1.p");
		new EffectFactory("logo/ui_songge_logo2.p");
		for (String n : SOUNDS.split(" ")) assertNotNull(n, AssetLoader.loadSound(n + ".ogg"));
		for (String n : "crash.mp3 pause.mp3 button.wav".split(" ")) assertNotNull(n, AssetLoader.loadSound(n));
		assertNotNull(AssetLoader.loadMusic("bgm_menu.ogg"));
		assertNotNull(AssetLoader.loadMusic("bgm_boss.ogg"));
		assertNotNull(AssetLoader.getFont("zx.fnt").getData().getGlyph('A'));
		assertNotNull(AssetLoader.getTexture("sp.jpg"));

		ActionProvider events = new ActionProvider(FileUtils.resolve(FileUtils.resolveLayout("eScript.json")));
		BulletConfig.prepare();
		BulletConfig.load();
		// The BulletConfig calls run prepare and load, then the asset loads and finishLoading,
		// then build and complete, and only then are lookups made.
		Database.loadAssets(Database.assetNames);
		Database.loadAssets(Database.bossNames);
		Database.loadAssets("zuheji");
		Database.loadBosses();
		AssetLoader.finishLoading();
		BulletConfig.build();
		BulletConfig.complete();
		// Each player and wing bullet name must resolve to exactly one config.
		for (String n : "user1 user2 user3 user4 liao1zuo liao1you liao2 liao3".split(" ")) assertEquals(n, 1, BulletConfig.lookup(n).length);
		// Entries are "animation:action"; splitting with limit -1 keeps the empty action of
		// "bullet01:", which a plain split would drop and so throw on [1].
		for (String anim : "airplane:g_13 airplane2:g_13 airplane3:g_13 zuheji:g_13 wing1:g_0 wing2:g_0 wing3:g_0 jinbi06:g_0 bullet01:".split(" ")) assertNotNull(anim, new AnimatedActor(anim.split(":")[0], anim.split(":", -1)[1]));
		for (String boss : Database.bossNames) assertNotNull(boss, new AnimatedActor(boss + "_2", "g_0"));
		for (int level = 1; level <= 12; level++) {
			for (String mode : new String[] {"", "easy", "normal", "hard"}) {
				// %02d pads the level, so level 3 in mode easy reads 03easy.map: 12 levels in four
				// modes give 48 maps.
				WaveEvent[] waves = (WaveEvent[]) AssetLoader.get(FileUtils.mapPath(String.format("%02d%s.map", level, mode)), WaveEvent.loader);
				assertEquals(120, waves[0].getExtraX()); // the map's "=120" line: WaveEvent reads x under the blank key
				// Every action a wave names must exist in the parsed script.
				for (WaveEvent wave : waves) assertNotNull(wave.getAction(), events.getAction(wave.getAction()));
			}
		}
		for (int i = 0; i < 2; i++) {
			StageData.load(FileUtils.resolve(FileUtils.stagePath("" + i)));
			// Stage files 0 and 1 each hold exactly one stage.
			assertEquals(1, StageData.all().length);
		}
		for (int i = 0; i < 4; i++) {
			new MapFileLoader().load(null, FileUtils.resolve(FileUtils.scenePath("" + i)));
			LevelManager.mapActor.setAtlas(AssetLoader.getAtlas("scene/dec" + i + ".pack"));
			LevelManager.mapActor.resolveRegions();
			// Each scene 0 to 3 is paired with its scene/decN atlas, and its first region must
			// resolve against it.
			assertNotNull(LevelManager.mapActor.regions[0].region);
		}
	}

	@Test
	public void theBackgroundAndTheMapScrollAtTheirSetSpeeds() {
		com.peltetro.raiden.StageHost.start(854);
		ScrollingBackground background = new ScrollingBackground(null, AssetLoader.loadAtlas("scene/bg0.pack").getRegions().first());
		ScrollingMapActor map = new ScrollingMapActor();
		map.setLoopLength(2400);
		for (int i = 0; i < 6; i++) {
			background.act(1 / 60f);
			map.act(1 / 60f);
		}
		// Six frames of 1/60 s make 0.1 s: 10 at 100 a second and 20 at 200 a second.
		assertEquals(10f, background.scrollOffset, 0.01f); // 100 a second
		assertEquals(20f, map.scrollOffset, 0.01f); // 200 a second
	}
}
