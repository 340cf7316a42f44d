package com.e.a.b.planeselect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.app.Game;
import com.game.hud.LevelManager;
import com.jalvivio.config.GameState;
import com.jalvivio.config.Tip;
import com.peltetro.raiden.Tables;
import com.peltetro.raiden.stubs.GameRunner;
import com.peltetro.raiden.stubs.GdxFrames;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Jobs 12-15 on one launch, in name order: story mode, the plane-unlock interstitial, the plane wheel, stage 1. */
@RunWith(com.peltetro.raiden.stubs.GdxRobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StoryStartTest {
	/**
	 * Shared across the methods, which run in name order on one launch; only job12 creates it.
	 */
	private static GdxFrames frames;

	@Before
	public void silentMusic() { // Robolectric clears the media stand-in GdxFrames set between methods
		// Every media source reports a length of one hour (3,600,000 ms) and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
	}

	@Test
	public void job12_storyModePlaysTheOpeningThenThePlaneUnlock() throws Exception {
		frames = Tables.mainMenu(); // the db's tables fed through the project's loaders (blank db name)
		Tables.tap(frames, "011");
		Tables.await(frames, ChoiceScreen.class);
		assertEquals(0, LevelManager.getGameMode());
		assertFalse(MainMenuScreen.soundEnabled); // the opening is marked seen
		frames.frames(60);
		Tables.tap(frames, "skin"); // page 2
		frames.frames(60);
		Tables.tap(frames, "skin");
		// Two taps on "skin" page through the opening; the second leads to the plane unlock.
		Tables.await(frames, PlaneUnlockScreen.class);
	}

	@Test
	public void job13_roundOneUnlocksTheFirstPlaneThenOpensPlaneSelect() {
		assertArrayEquals(new boolean[] {false, true, true, true}, PlaneUnlockScreen.unlocked); // true = still locked
		assertTrue(GameState.isUnlocked(1));
		frames.frames(60);
		assertTrue(GameRunner.describe().contains("[028]")); // the back button has slid in
		frames.tap(240, 400); // the assistant's note; then the gauge fills
		frames.frames(200);
		frames.tap(240, 400); // the second note
		Tables.await(frames, PlaneWheelScreen.class);
		assertTrue(GameState.isUnlocked(2));
		assertFalse(PlaneUnlockScreen.pendingLoad);
	}

	@Test
	public void job14_turningTheWheelSelectsTheNextPlane() {
		frames.frames(200); // the wheel's opening turn
		// A 90 px drag turns the wheel by one plane: leftward brings plane 1 forward, and job 15's
		// rightward drag turns back.
		Tables.drag(frames, 240, 490, -90, 0);
		frames.frames(30);
		assertEquals(1, PlaneWheelScreen.snappedPlane);
		assertEquals(1, PlaneWheelScreen.selectedPlane);
		assertEquals(1, GameState.getLevel());
		assertTrue(GameRunner.describe().contains(PlaneWheelScreen.instance.rankKeys[1])); // still locked: its rank toast
		// From 0° to 270° the short way is 90° backwards, so the result is -90 rather than +270.
		assertEquals(-90f, PlaneWheelScreen.shortestAngle(0f, 270f), 0f); // the wheel turns the short way round
	}

	@Test
	public void job15_startOpensTheStoryMapThenStageOne() {
		Tables.tap(frames, "005"); // plane 1 is story-locked
		assertTrue(GameRunner.describe().contains(Tip.locked.getText()));
		Tables.drag(frames, 240, 490, 90, 0);
		frames.frames(30);
		Tables.tap(frames, "005");
		Tables.await(frames, StageMapScreen.class);
		assertEquals(3, Game.step);
		frames.frames(90); // the loading fade
		Tables.tap(frames, "005");
		Tables.await(frames, LevelScreen.class);
		assertEquals(7, Game.step);
	}
}
