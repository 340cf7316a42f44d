/*
 * Runs the battle rules on a bare stage host rather than the full game, so each rule can be
 * checked in isolation. Setup loads assets, the test tables and the player once, keeping the
 * player in a static field; every test then clears the layers and resets the bombs and the player.
 * Helpers put enemies, shots and pickups straight onto the stage's layers. Tests mostly call
 * StageManager.resetObjects to settle hits and pickups, then read the counters in GameState. Tests
 * share that player and GameState, so each one sets any counter it depends on or compares against
 * a value it read first.
 */
package com.talvodor.ui.plane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.e.a.b.planeselect.MainMenuScreen;
import com.e.a.layout.ActionProvider;
import com.e.a.layout.actions.PooledFlash;
import com.e.a.layout.actions.SpeedAction;
import com.e.a.layout.actions.TimedTrigger;
import com.game.app.Game;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.RewardManager;
import com.game.app.core.engine.SoundManager;
import com.game.app.gameplay.entities.common.PoolableActor;
import com.game.app.shooter.actor.bullet.BaseActor;
import com.game.app.shooter.actor.bullet.BulletType;
import com.game.app.shooter.actor.plane.BossPlane;
import com.game.hud.HudOverlay;
import com.game.hud.StageManager;
import com.game.shooter.play.objects.items.ItemActor;
import com.game.shooter.play.objects.items.ItemType;
import com.jalvivio.config.Achievement;
import com.jalvivio.config.BulletConfig;
import com.jalvivio.config.Database;
import com.jalvivio.config.GameState;
import com.jalvivio.config.UiDialogs;
import com.jalvivio.config.WaveEvent;
import com.peltetro.raiden.Tables;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The battle rules through the stage: a wave, a kill and its score, pickups, the boss bar, the bomb, game over and revive. */
@RunWith(com.peltetro.raiden.stubs.GdxRobolectricTestRunner.class)
@Config(application = Application.class)
public class BattleTest {
	static PlayerPlane player;

	@Before
	public void setUp() throws IOException {
		// The asset, table and player setup runs only for the first test; later tests reuse the
		// loaded stage and the static player.
		if (player == null) {
			com.peltetro.raiden.StageHost.start(854);
			Game.screenHeight = 854;
			SoundManager.muteAll();
			StageManager.queueAssets();
			HudOverlay.loadPacks();
			AssetLoader.loadFont("zx.fnt");
			BulletConfig.prepare();
			BulletConfig.load();
			Database.loadAssets("airplane", "dijiall", "boss", "huoli02", "huoli03", "baoxian01", "jiaxie04", "zhuanhuan05", "jinbi06", "jinbi07", "jinbi08");
			AssetLoader.load("eScript.json", (key, file) -> new ActionProvider(file)); // as the splash queues it
			AssetLoader.finishLoading();
			StageManager.registerParticles();
			BulletConfig.build();
			BulletConfig.complete();
			UiDialogs.font = AssetLoader.getFont("zx.fnt");
			MainMenuScreen.uiAtlas = AssetLoader.loadAtlas("ui/ui_public.pack"); // as the title screen does
			UiDialogs.initPlaneGroup();
			Tables.feed();
			List<Object> earned = new ArrayList<>();
			// Sixty true flags, twice the 30 achievements Tables.feed loads, so no achievement
			// banner appears during a test.
			for (int i = 0; i < 60; i++) earned.add(true); // every achievement earned and claimed: no banners
			Achievement.loadState(Tables.table(earned));
			GameState.applyConfig();
			Database.loadActions("eScript.json");
			StageManager.getPlayerLayer().clearChildren(); // createPlayer wants the player first there
			StageManager.createPlayer();
			player = StageManager.getPlayer();
			StageManager.enterScreen(null);
			HudOverlay.getInstance().setup(null);
		}
		// These resets run before every test: the layers are refreshed, bombs are reset and the
		// player is respawned at (340, 600) without invincibility, so a test does not see what the
		// last one left behind.
		StageManager.refreshLayers();
		Bomb.resetAll();
		player.respawn();
		player.clearActions();
		player.setPosition(340f, 600f);
		PlayerPlane.invincible = false;
	}

	static Enemy spawn(int model, float x, float y) {
		// Model 2 is the boss in Tables.feed, so it needs the boss actor type; the other models
		// use the plain enemy type.
		Enemy enemy = (Enemy) PoolableActor.create(model == 2 ? ActorType.boss : ActorType.enemy);
		enemy.setModel(model);
		enemy.setPosition(x, y);
		StageManager.addEnemy(enemy);
		return enemy;
	}

	static BaseActor shot(float x, float y, boolean friendly) {
		BaseActor shot = (BaseActor) PoolableActor.create(BulletType.common);
		shot.setLayer(0);
		// The flag separates the player's shots (true) from enemy shots (false): the same
		// BulletType serves both sides.
		shot.setFixedPosition(friendly);
		shot.setGroupId(6);
		shot.setPosition(x, y);
		StageManager.addBullet(shot);
		return shot;
	}

	static ItemActor item(int id, float x, float y) {
		ItemActor item = (ItemActor) PoolableActor.create(ItemType.goods);
		item.setItemId(id);
		item.setPosition(x, y);
		StageManager.addEffect(item);
		return item;
	}

	@Test
	public void aWaveSpawnsItsPlanesSpacedAndStaggered() throws IOException {
		File map = File.createTempFile("wave", ".map");
		Files.write(map.toPath(), "[w]\npos=0\n=100\nmodel=0\nnum=3\noffX=20\noffY=-30\nwaitTime=0.5\naction=enemy_down\n- end -\n".getBytes());
		new EnemyFormation().spawn(ActorType.enemy, WaveEvent.load(new FileHandle(map))[0]);
		SnapshotArray<Actor> wave = StageManager.getEnemyLayer().getChildren();
		assertEquals(3, wave.size);
		Enemy last = (Enemy) wave.get(2);
		// Worked example: pos 100 plus two offX steps of 20 puts the third plane at x 140, which
		// the test expects scaled by 1.3076923. Two offY steps of -30 put it at y -60, and model 0
		// gives it 10 hp.
		assertEquals(140 * 1.3076923f, last.getX(), 0.01f);
		assertEquals(-60f, last.getY(), 0.01f);
		assertEquals(10, last.getHp());
		// With waitTime 0.5, the third plane waits two staggers, 1 s in total, so after 0.9 s it
		// has not moved.
		last.act(0.9f); // its script waits 1 s (two staggers) before it runs
		assertEquals(-60f, last.getY(), 0.01f);
	}

	@Test
	public void playerBulletsWearAnEnemyDownAndItsKillScores() {
		Enemy enemy = spawn(0, 300f, 300f);
		int kills = GameState.getKills(), score = GameState.getTotalDamage();
		BaseActor first = shot(300f, 300f, true);
		StageManager.resetObjects();
		assertNull(first.getParent());
		// One shot takes model 0 from 10 hp to 4 and is used up. The second shot kills it, adding
		// one kill and model 0's score of 7.
		assertEquals(4, enemy.getHp());
		assertEquals(kills, GameState.getKills());
		shot(300f, 300f, true);
		StageManager.resetObjects();
		assertNull(enemy.getParent());
		assertEquals(kills + 1, GameState.getKills());
		assertEquals(score + 7, GameState.getTotalDamage());
	}

	@Test
	public void pickupsChangeThePlayer() {
		int shields = GameState.getShieldCount(), gems = GameState.getCoins();
		ItemActor shield = item(3, player.getX(), player.getY());
		item(8, player.getX(), player.getY());
		ItemActor far = item(6, 40f, 40f);
		StageManager.resetObjects();
		assertNull(shield.getParent());
		assertEquals(shields + 1, GameState.getShieldCount());
		// Item 3 adds one shield and item 8 adds 3 gems. Item 6 is worth 1 gem, which brings the
		// total to gems + 4 once it is collected.
		assertEquals(gems + 3, GameState.getCoins());
		assertNotNull(far.getParent()); // outside its magnet: it waits
		// The far item only comes once its magnet is set; it then moves to the player over two
		// acts of 1 s.
		far.setMagnet(0f, -1, 1200);
		StageManager.resetObjects();
		far.act(1f); // MoveToActor lands on its second step
		far.act(1f);
		StageManager.resetObjects();
		assertNull(far.getParent());
		assertEquals(gems + 4, GameState.getCoins());
	}

	@Test
	public void theBossBarHasTwoStages() {
		BossPlane boss = (BossPlane) spawn(2, 340f, 200f);
		assertSame(boss, GameState.getScreen());
		assertFalse(boss.hasHpAtMost(100)); // its script's checkHp 100 starts stage two
		assertEquals(100, boss.getThreshold());
		assertEquals(300, boss.getMax());
		// The boss has 300 hp and a threshold of 100: 250 damage leaves 50, which reaches stage
		// two. Another 60 damage takes it below zero, removing it and clearing
		// GameState.getScreen.
		boss.damage(250);
		assertEquals(50, boss.getValue());
		assertTrue(boss.hasHpAtMost(100));
		boss.damage(60);
		assertNull(GameState.getScreen());
		assertNull(boss.getParent());
	}

	@Test
	public void theBombHitsEveryPlaneOnScreenAndTurnsBulletsToCrystals() {
		GameState.setBombCount(2);
		Enemy onScreen = spawn(1, 300f, 300f);
		// At y -50 this plane is above the screen, so the bomb leaves its 100 hp untouched.
		Enemy above = spawn(1, 300f, -50f);
		BaseActor enemyShot = shot(100f, 100f, false);
		HudOverlay.onBombClicked();
		assertEquals(1, GameState.getBombCount());
		assertNull(onScreen.getParent()); // 100 hp, bomb power 100 at upgrade level 0
		assertEquals(100, above.getHp());
		HudOverlay.onBombClicked(); // ignored while the bomb runs
		assertEquals(1, GameState.getBombCount());
		int shields = GameState.getShieldCount();
		StageManager.resetObjects();
		assertNull(enemyShot.getParent()); // now a crystal
		// Model 1 carries item 3, so the plane the bomb destroyed left a shield at (300, 300);
		// moving the player there collects it.
		player.setPosition(300f, 300f); // onto the shield the first plane dropped
		StageManager.resetObjects();
		assertEquals(shields + 1, GameState.getShieldCount());
	}

	@Test
	public void aShotKeepsItsOwnSpeedAndABurstReleasesItOnceItsGunsAreDone() {
		BaseActor shot = shot(100f, 100f, false);
		shot.clearActions();
		float x = shot.getX();
		// After two acts of 0.5 s at -60 a second, the shot has moved back exactly 60.
		shot.addAction(SpeedAction.create(-60f, 0f, 1f)); // no limits: backwards at 60 a second
		shot.act(0.5f);
		shot.act(0.5f);
		assertEquals(x - 60f, shot.getX(), 0.01f);
		// The trigger fires after 0.1 s and the flash then releases the shot, so after 0.4 s of
		// acts it has left its parent.
		shot.addAction(Actions.sequence(TimedTrigger.create(0.1f), PooledFlash.obtain())); // as DelayedMover bursts: no guns here
		shot.act(0.2f);
		shot.act(0.2f);
		assertNull(shot.getParent());
	}

	@Test
	public void aHitWithoutShieldOrLivesEndsTheGameAndTheReviveRestoresIt() {
		HudOverlay.rewardMode = 0;
		GameState.setLives(0);
		GameState.setShieldCount(0);
		// With no lives and no shields left, one enemy hit ends the game instead of costing a
		// life.
		shot(player.getX(), player.getY(), false);
		StageManager.resetObjects();
		assertFalse(player.isAlive());
		assertNotNull(UiDialogs.payDialogGroup); // the revive offer
		Game.stageCache = null; // no payment bridge in this host: a request is granted at once
		RewardManager.status = -1;
		// Reward 4 is the revive: it sets lives to 3 and brings the player back, alive and
		// visible.
		RewardManager.requestReward(4);
		assertEquals(3, GameState.getLives());
		assertTrue(player.isAlive());
		assertTrue(player.isVisible());
	}
}
