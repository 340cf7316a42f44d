package com.peltetro.raiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.uc.paysdk.SDKCore;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.e.a.b.planeselect.LevelScreen;
import com.e.a.b.planeselect.PlaneWheelScreen;
import com.e.a.b.planeselect.EvaluationScreen;
import com.e.a.b.planeselect.PlaneUnlockScreen;
import com.e.a.b.planeselect.StageMapScreen;
import com.e.a.b.planeselect.StrengthenScreen;
import com.game.app.Game;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.RewardManager;
import com.game.app.core.engine.SaveStore;
import com.game.app.engine.actors.effects.EffectActor;
import com.game.hud.LevelManager;
import com.game.hud.StageManager;
import com.jalvivio.config.GameState;
import com.jalvivio.config.UiDialogs;
import com.jalvivio.config.Upgrade;
import com.peltetro.raiden.stubs.GdxFrames;
import java.io.IOException;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

/** Jobs 16-18, 21, 23-26 and 28: one story play of stage 1 from launch, its evaluation and the upgrades, in order. */
@RunWith(com.peltetro.raiden.stubs.GdxRobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StoryStageTest {
	/** The order JSON the pay listeners read (the blank key as they read it); the grant follows the item bought. */
	static final String PAID = "{\"TRADE_ID\":\"t1\",\"PAY_MONEY\":\"1\",\"PAY_TYPE\":\"800\",\"ORDER_STATUS\":\"00\","
			+ "\"ORDER_FINISH_TIME\":\"20240101120000\",\"\":\"o1\",\"ATTACH_INFO\":\"1\"}";
	/**
	 * Static because each method carries on from the screen and state the previous one leaves;
	 * none passes alone.
	 */
	static GdxFrames f;

	/** Title, daily reward, story mode: the opening pages and the first plane's note, to plane select. */
	static GdxFrames toPlaneSelect() throws IOException {
		GdxFrames f = Tables.mainMenu();
		Tables.storyOpening(f);
		f.frames(400);
		f.tap(240, 400);
		Tables.await(f, PlaneWheelScreen.class);
		f.frames(60);
		return f;
	}

	/** Start, the story map's start, then the story panel that opens 2.5 s into the stage. */
	static void startStage(GdxFrames f) {
		Tables.tap(f, "005");
		Tables.await(f, StageMapScreen.class);
		f.frames(100);
		Tables.tap(f, "005");
		Tables.await(f, LevelScreen.class);
		// One frame at a time until startDelay drops below 3.5, at most 600 frames so a stuck
		// delay cannot hang the test.
		for (int i = 0; i < 600 && LevelManager.startDelay >= 3.5f; i++) f.frames(1);
		// These 30 frames let the story panel open before the tap closes it.
		f.frames(30);
		f.tap(240, 400);
	}

	/** Buys what the pay dialog shows, the pay stand-in answering paid, and closes the note that follows. */
	static void buy(GdxFrames f) {
		assertNotNull(UiDialogs.payDialogGroup);
		// Lets the dialog grow in before its buy button is looked for.
		f.frames(30);
		// Queued just before the tap so it answers this purchase only.
		SDKCore.answerNextPaid(PAID);
		Tables.tap(f, "btn_buy");
		f.frames(60);
	}

	@Test
	public void a16_playStage() throws IOException {
		f = toPlaneSelect();
		startStage(f);
		assertEquals(7, Game.step);
		f.frames(330);
		assertTrue(StageManager.getEnemyLayer().getChildren().size > 0); // the map's first planes
		float x = StageManager.getPlayer().getX();
		Tables.drag(f, 270, 683, -48, 0);
		// The 48-pixel drag moves the plane 68 stage units, within 0.5.
		assertEquals(x - 68, StageManager.getPlayer().getX(), 0.5f);
		Group flash = (Group) StageManager.getPlayer().getOverlay().getChildren().first(); // the plane's additive group
		assertTrue(flash.hasChildren()); // its gun's fire
	}

	@Test
	public void b18_pauseAndResume() {
		Tables.tap(f, "13-2");
		f.frames(30);
		assertTrue(StageManager.isPaused());
		Tables.tap(f, "001"); // resume: a 3 s countdown after the panel closes
		// After 150 frames the countdown is still running; the next 100 frames finish it.
		f.frames(150);
		assertTrue(StageManager.isPaused());
		f.frames(100);
		assertFalse(StageManager.isPaused());
	}

	@Test
	public void c17_bombAndShield() {
		Tables.tap(f, "7"); // no shields: the buy offer
		buy(f);
		// With no shields, the pack leaves 8.
		assertEquals(8, GameState.getShieldCount());
		f.frames(200); // a 3 s countdown back to play
		Tables.tap(f, "7");
		// One shield used: 8 becomes 7.
		assertEquals(7, GameState.getShieldCount());
		Tables.tap(f, "5");
		buy(f);
		assertEquals(8, GameState.getBombCount());
		f.frames(500); // the stage's last plane waits until the first two are gone
		// Only one plane is on screen, so the bomb adds exactly one kill.
		assertEquals(1, StageManager.getEnemyLayer().getChildren().size);
		int kills = GameState.getKills();
		Tables.tap(f, "5");
		assertEquals(7, GameState.getBombCount());
		assertEquals(kills + 1, GameState.getKills()); // the bomb hits every plane on screen
	}

	@Test
	public void d21_winStage() {
		f.frames(300);
		f.tap(240, 400); // the story panel at 18.5 s left
		Tables.await(f, EvaluationScreen.class);
		// Clearing round 1 moves the round on to 2.
		assertEquals(2, GameState.getRound());
	}

	@Test
	public void e28_tutorial() {
		assertFalse(GameState.isUnlocked(6));
		f.frames(60);
		f.tap(240, 720);
		assertTrue(GameState.isUnlocked(6));
		Tables.await(f, PlaneUnlockScreen.class); // round 2: the second plane
		Tables.await(f, EvaluationScreen.class);
		f.frames(120);
		f.tap(240, 720);
		f.frames(90);
		f.tap(70, 746); // the hint on the upgrades button; there steps 8, 9 and 12 walk through one upgrade and back
		Tables.await(f, StrengthenScreen.class);
		f.frames(90);
		f.tap(240, 720);
		f.frames(90);
		f.tap(370, 147);
		f.frames(90);
		int gems = GameState.getCoins();
		f.tap(240, 675);
		f.frames(90);
		// The first upgrade step of upgrades[1] costs its level-0 value.
		assertEquals(gems - Upgrade.upgrades[1].getValue(0), GameState.getCoins());
		f.tap(45, 766);
		Tables.await(f, EvaluationScreen.class);
		for (int step : new int[] {1, 2, 6, 7, 8, 12}) assertTrue("step " + step, GameState.isUnlocked(step));
	}

	@Test
	public void f23_upgradeWithGems() {
		f.frames(60);
		Tables.tap(f, "006");
		Tables.await(f, StrengthenScreen.class);
		boolean played = false; // the screen's effect, on the layer of its images
		for (Actor actor : LayerType.ui.getLayer().getChildren()) played |= actor instanceof EffectActor;
		assertTrue(played);
		f.frames(60);
		int gems = GameState.getCoins();
		Tables.tap(f, "048");
		assertEquals(1, Upgrade.upgrades[0].getLevel());
		// Going from level 0 to 1 costs getValue(0).
		assertEquals(gems - Upgrade.upgrades[0].getValue(0), GameState.getCoins());
	}

	@Test
	public void g25_buyGems() {
		int gems = GameState.getCoins();
		Tables.tap(f, "049");
		buy(f);
		assertEquals(gems + 50000, GameState.getCoins());
	}

	@Test
	public void h24_oneClickMax() {
		f.frames(200);
		Tables.tap(f, "058");
		buy(f);
		// One-click max takes upgrades[0] from level 1 to 5 and sets claimedFlags[6].
		assertEquals(5, Upgrade.upgrades[0].getLevel());
		assertTrue(RewardManager.claimedFlags[6]);
	}

	@Test
	public void i26_evaluationContinues() {
		Tables.tap(f, "006"); // back to the evaluation
		Tables.await(f, EvaluationScreen.class);
		assertEquals(1, GameState.getLevel()); // round 2 brings the second plane
		f.frames(60);
		Tables.tap(f, "029"); // through the plane note (plane 1 is already open) to plane select, which saves
		Tables.await(f, PlaneWheelScreen.class);
		// The round is raised after plane select's save, so loading it back must restore 2; this
		// proves the save was written.
		GameState.nextRound();
		SaveStore.load();
		assertEquals(2, GameState.getRound());
	}
}
