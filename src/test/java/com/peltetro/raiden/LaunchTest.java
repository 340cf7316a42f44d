package com.peltetro.raiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.e.a.b.planeselect.MenuScreen;
import com.game.app.Game;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.SaveStore;
import com.peltetro.raiden.stubs.GameRunner;
import com.peltetro.raiden.stubs.GdxFrames;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 1: launch — splash, asset load, save load, then the title screen. */
@RunWith(com.peltetro.raiden.stubs.GdxRobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchReachesTheTitleScreen() throws Exception {
		// Wall-clock boot time is only printed; nothing asserts on it.
		long t = System.currentTimeMillis();
		GdxFrames frames = Tables.launch();
		System.out.println("boot ms " + (System.currentTimeMillis() - t));
		assertTrue(BaseScreen.getCurrent() instanceof MenuScreen);
		// The taps in these tests use 480 x 800 coordinates, so (240, 400) is the screen's centre.
		assertEquals(800, Game.screenHeight);
		assertTrue(Game.stageCache instanceof MainActivityBridge);
		assertTrue(SaveStore.load()); // true: no save yet (LogoIntroScreen's `dbLoaded` means the opposite)
		// Forty frames let the logo's slide-in start, so describe() lists it.
		frames.frames(40);
		assertTrue(GameRunner.describe().contains("[logo006]")); // the title's logo slides in
	}
}
