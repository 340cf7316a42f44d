package com.e.a.b.planeselect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.game.app.core.engine.BaseScreen;
import com.jalvivio.config.GameState;
import com.peltetro.raiden.Tables;
import com.peltetro.raiden.stubs.GdxFrames;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 32: after round 1, turning the plane wheel to the locked mech fighter offers it for sale. */
@RunWith(com.peltetro.raiden.stubs.GdxRobolectricTestRunner.class)
public class MechFighterTest {
	@Test
	public void lockedMechAfterRoundOneOffersItsPurchase() throws Exception {
		GdxFrames frames = Tables.mainMenu();
		GameState.nextRound(); // stands for a cleared stage 1
		Tables.storyOpening(frames);
		frames.frames(120);
		frames.tap(90, 740); // the assistant's two notes
		frames.frames(120);
		frames.tap(90, 740);
		Tables.await(frames, PlaneWheelScreen.class);
		frames.frames(120);
		Tables.drag(frames, 200, 490, 90, 0); // plane 3 to the front
		// Plane 3 stays locked, so bringing it to the front offers it instead of selecting it.
		assertFalse(PlaneWheelScreen.isSelectable(3));
		// The offer dialog is on the stage; the test ends before any further frame runs the snap
		// described below.
		assertNotNull(((PlaneWheelScreen) BaseScreen.getCurrent()).dialogGroup.getStage());
		// The purchase cannot go on: 0.2 s later the wheel's snap shows plane 3, whose animation
		// ("zuheji") is never loaded because its name in Database.assetNames is a hidden blank, and
		// PlayerPlane.setupPlane(3) throws.
	}
}
