/*
 * Drives one launched game through the main menu in method-name order, carrying the static frames
 * driver from each test to the next, so each test starts on the screen the previous one left. The
 * title tap comes first, then the daily reward, the rookie gift through the pay dialog, the sound
 * toggle and the help panel. The exit test runs last because it finishes the activity.
 */
package com.e.a.b.planeselect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import cn.uc.paysdk.SDKCore;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.game.app.Game;
import com.game.app.core.engine.RewardManager;
import com.game.app.core.engine.SaveStore;
import com.game.app.core.engine.SoundManager;
import com.jalvivio.config.GameState;
import com.peltetro.raiden.Tables;
import com.peltetro.raiden.stubs.GameRunner;
import com.peltetro.raiden.stubs.GdxFrames;
import java.util.Calendar;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

/** Jobs 2-6 and 10 on one launch, in name order: title, daily reward, rookie gift, sound, help, exit. */
@RunWith(com.peltetro.raiden.stubs.GdxRobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuTest {
	/**
	 * Only job02 assigns this, so running any later test on its own leaves it null.
	 */
	private static GdxFrames frames;

	@Test
	public void job02_titleTapOpensTheMainMenu() throws Exception {
		frames = Tables.launch(); // the db's tables fed through the project's loaders (blank db name)
		frames.tap(240, 400);
		Tables.await(frames, MainMenuScreen.class);
		assertEquals(1, Game.step);
	}

	@Test
	public void job03_dailyRewardGivesDayZeroGemsAndSavesToday() {
		frames.frames(60);
		// The balance is read just before the tap, so the +500 check holds whatever earlier play
		// added.
		int gems = GameState.getCoins();
		Tables.tap(frames, "002"); // no save yet: streak day 0
		assertEquals(gems + 500, GameState.getCoins());
		frames.frames(90);
		frames.tap(240, 400); // the note closes the panel
		frames.frames(60);
		assertFalse(MainMenuScreen.dimOverlay.isVisible());
		SaveStore.load();
		Calendar today = Calendar.getInstance();
		assertEquals(today.get(Calendar.YEAR), MainMenuScreen.startYear);
		// Calendar.MONTH counts from 0 and startMonth is expected to count from 1, so January
		// compares as 0 + 1 = 1.
		assertEquals(today.get(Calendar.MONTH) + 1, MainMenuScreen.startMonth);
		assertEquals(today.get(Calendar.DAY_OF_MONTH), MainMenuScreen.startDay);
		// Setting the streak directly reaches the seventh day without waiting six real days.
		MainMenuScreen.dayStreak = 6; // a week on: a random item, named as it is granted
		int[] before = {GameState.getShieldCount(), GameState.getBombCount(), GameState.getLives()};
		// Seeding MathUtils.random makes the item pick the same on every run.
		MathUtils.random.setSeed(1); // its first two picks differ
		// The listener is called directly rather than through a tap, with no event and a zero
		// position.
		new RewardClickListener(MainMenuScreen.instance).clicked(null, 0, 0);
		frames.frames(90);
		int[] after = {GameState.getShieldCount(), GameState.getBombCount(), GameState.getLives()};
		// For each of the shield, bomb and life counts, the item's name must be on screen exactly
		// when that count went up, so an item granted without its name, or named without being
		// granted, fails.
		for (int i = 0; i < 3; i++) assertEquals(after[i] > before[i], GameRunner.describe().contains(MainMenuScreen.instance.itemNames[i]));
		frames.tap(240, 400);
		frames.frames(60);
	}

	@Test
	public void job04_rookieGiftIsGrantedOnlyWhenPaid() {
		int gems = GameState.getCoins();
		Tables.tap(frames, "001"); // the rookie gift button opens the pay dialog
		frames.frames(30);
		// This first buy must leave the gift unclaimed.
		Tables.tap(frames, "btn_buy"); // the pay stand-in answers unpaid
		frames.frames(5);
		assertFalse(RewardManager.isSpecialClaimed());
		// With this answer queued, the same two taps below grant the gift.
		SDKCore.answerNextPaid("{\"TRADE_ID\":\"t\",\"PAY_MONEY\":\"0.1\",\"PAY_TYPE\":\"800\",\"ORDER_STATUS\":\"00\"}");
		Tables.tap(frames, "001");
		frames.frames(30);
		Tables.tap(frames, "btn_buy");
		frames.frames(5);
		assertTrue(RewardManager.isSpecialClaimed());
		// The balance was read before both attempts, so gaining exactly 2888 also shows the unpaid
		// attempt granted nothing.
		assertEquals(gems + 2888, GameState.getCoins());
		assertFalse(MainMenuScreen.rookieGiftButton.isVisible());
	}

	@Test
	public void job05_soundToggleMutesAndUnmutes() {
		Tables.tap(frames, "015");
		assertTrue(GameState.isSoundOn()); // true means muted
		// While muted, playSound answers -1.
		assertEquals(-1, SoundManager.playSound("crystal.ogg"));
		Tables.tap(frames, "015");
		assertFalse(GameState.isSoundOn());
	}

	@Test
	public void job06_helpPanelOpensAndCloses() {
		Tables.tap(frames, "014");
		frames.frames(30);
		assertTrue(MainMenuScreen.instance.helpGroup.isVisible());
		assertTrue(MainMenuScreen.dimOverlay.isVisible());
		Tables.tap(frames, "006");
		frames.frames(30);
		assertFalse(MainMenuScreen.instance.helpGroup.isVisible());
	}

	@Test
	public void job10_exitButtonEndsTheAppWithoutSaving() {
		// The save file's bytes are read before exiting, so the final comparison shows that
		// exiting wrote nothing to it.
		byte[] saved = Gdx.files.local("sg_game_ld2015_0").readBytes();
		Tables.tap(frames, "019");
		frames.frames(30);
		Tables.tap(frames, "007"); // the exit dialog's OK
		// A single frame after OK is enough for the activity to be finishing.
		frames.frames(1);
		assertTrue(((Activity) Gdx.app).isFinishing());
		assertArrayEquals(saved, Gdx.files.local("sg_game_ld2015_0").readBytes());
	}
}
