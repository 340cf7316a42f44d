package com.e.a.b.planeselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.app.Game;
import com.jalvivio.config.Achievement;
import com.jalvivio.config.GameState;
import com.peltetro.raiden.Tables;
import com.peltetro.raiden.stubs.GdxFrames;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

/** Jobs 9, 7, 8 and 11 on one launch, in name order: earn an achievement, view the list, claim it, Back. */
@RunWith(com.peltetro.raiden.stubs.GdxRobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AchievementsTest {
	/**
	 * Shared by all four methods. Only a_ launches, so the later ones fail if run alone or out of
	 * name order.
	 */
	private static GdxFrames frames;

	@Test
	public void a_job09_gemsPastTenThousandEarnAchievement13() throws Exception {
		// Added before launch, so claiming the daily reward takes the total to 9600 + 500 = 10100.
		GameState.addCoins(9600); // gems from earlier play
		frames = Tables.launch(); // the db's tables fed through the project's loaders (blank db name)
		frames.tap(240, 400);
		Tables.await(frames, MainMenuScreen.class);
		frames.frames(60);
		Tables.tap(frames, "002"); // the daily reward's 500 gems pass 10000
		assertTrue(Achievement.get(13).isUnlocked());
		frames.frames(90);
		// Closes the daily reward's note before the next method taps the menu.
		frames.tap(240, 400);
		frames.frames(60);
	}

	@Test
	public void b_job07_achievementListShowsEveryRow() {
		Tables.tap(frames, "013-2");
		Tables.await(frames, PlaneSelectScreen.class);
		frames.frames(40);
		assertEquals(0, Game.step);
		assertEquals(Achievement.count(), PlaneSelectScreen.instance.levelImages.length);
		assertEquals(1, PlaneSelectScreen.instance.currentProgress); // the "1/30" unlocked count
		assertTrue(Tables.at("2").y > 0); // the banner of job 9's achievement (the menu does not stage it)
	}

	@Test
	public void c_job08_claimingARowGrantsItsReward() {
		int gems = GameState.getCoins();
		Tables.drag(frames, 240, 650, 0, -560); // scroll row 13 into view
		Tables.tap(frames, "018");
		assertTrue(Achievement.get(13).isClaimed());
		// Row 13 was the only claimable row, so after this claim none is left.
		assertEquals(0, Achievement.countClaimable());
		assertEquals(gems + 1, GameState.getCoins()); // the fed row: reward type 0 (gems), amount 1
	}

	@Test
	public void d_job11_backKeyLeavesTheListThenAsksToExit() {
		frames.back();
		Tables.await(frames, MainMenuScreen.class);
		frames.frames(60);
		frames.back();
		frames.frames(40);
		assertTrue(Tables.at("4") != null); // the exit dialog
	}
}
