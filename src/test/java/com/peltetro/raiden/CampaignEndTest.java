package com.peltetro.raiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.e.a.b.planeselect.LevelScreen;
import com.e.a.b.planeselect.MainMenuScreen;
import com.e.a.b.planeselect.PlaneWheelScreen;
import com.e.a.b.planeselect.EvaluationScreen;
import com.e.a.b.planeselect.RankSelectScreen;
import com.e.a.b.planeselect.StoryScreen;
import com.game.app.core.engine.RewardManager;
import com.game.hud.LevelManager;
import com.jalvivio.config.Achievement;
import com.jalvivio.config.AnimationData;
import com.jalvivio.config.Database;
import com.jalvivio.config.GameState;
import com.peltetro.raiden.stubs.GdxFrames;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

/** Jobs 27 and 29: the campaign's last stage and its ending, then challenge mode, which the ending opens. */
@RunWith(com.peltetro.raiden.stubs.GdxRobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CampaignEndTest {
	/**
	 * Static because b29 carries on from the screen a27 leaves; NAME_ASCENDING runs a27 first.
	 */
	static GdxFrames f;

	@Test
	public void a27_finishCampaign() throws IOException {
		f = StoryStageTest.toPlaneSelect();
		// Eleven stages by touches would take minutes: on plane select the round is set to 12 (the stage
		// takes its number when it loads) and the evaluation's tutorial marked done.
		while (GameState.getRound() < 12) GameState.nextRound();
		// Flag 6 is the one e28 in StoryStageTest sees turn on at the evaluation's tutorial tap.
		GameState.setUnlocked(6, true);
		GameState.setUnlocked(7, true);
		// The leading count is fixed at 12, and one six-field record follows per name in
		// Database.bossNames, so the two must agree.
		List<Object> bosses = new ArrayList<>(Arrays.asList((Object) (short) 12)); // the tables' one boss, for each round
		for (String name : Database.bossNames) bosses.addAll(Arrays.asList(name, "g_0", "-50,-50,100,100", "-50,-50,100,100", "Null", "Null"));
		AnimationData.readBosses(Tables.table(bosses));
		StoryStageTest.startStage(f);
		f.tap(36, 790); // the bomb button's lower half: after round 1 the bomb tip covers its upper half
		StoryStageTest.buy(f);
		f.frames(1000); // the stage's last plane
		f.tap(36, 790); // the bomb clears the stage
		f.frames(300);
		f.tap(240, 400); // the story panel at 18.5 s left
		Tables.await(f, EvaluationScreen.class);
		// Clearing round 12 moves the round on to 13.
		assertEquals(13, GameState.getRound());
		assertTrue(Achievement.get(3).isUnlocked());
		f.frames(60);
		Tables.tap(f, "029");
		Tables.await(f, StoryScreen.class);
		f.frames(60);
		Tables.tap(f, "skin");
		Tables.await(f, PlaneWheelScreen.class);
		// After the ending the round is back at 1.
		assertEquals(1, GameState.getRound());
	}

	@Test
	public void b29_challengeMode() {
		f.frames(60);
		f.back();
		Tables.await(f, MainMenuScreen.class);
		f.frames(120);
		Tables.tap(f, "008");
		f.frames(60);
		Tables.tap(f, "003"); // buy the advanced features
		StoryStageTest.buy(f);
		// The same flag that job31 in PurchaseTest checks after buying the advanced features.
		assertTrue(RewardManager.claimedFlags[0]);
		Tables.await(f, RankSelectScreen.class);
		f.frames(120);
		f.tap(380, 747); // start (the map's "005" label lies above any search)
		f.frames(60);
		Tables.tap(f, "043"); // easy
		Tables.await(f, PlaneWheelScreen.class);
		f.frames(60);
		Tables.tap(f, "005"); // a challenge stage starts without the story map
		Tables.await(f, LevelScreen.class);
		assertEquals(1, LevelManager.getGameMode());
		assertEquals(0, LevelManager.getDifficulty());
		assertEquals(1, GameState.getChallengeLevel()); // the stage picked: "01easy.map"
	}
}
