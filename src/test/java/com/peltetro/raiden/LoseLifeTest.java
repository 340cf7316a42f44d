package com.peltetro.raiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.e.a.b.planeselect.MainMenuScreen;
import com.e.a.b.planeselect.PlaneWheelScreen;
import com.game.app.gameplay.entities.common.PoolableActor;
import com.game.app.shooter.actor.bullet.BaseActor;
import com.game.app.shooter.actor.bullet.BulletType;
import com.game.hud.StageManager;
import com.jalvivio.config.Achievement;
import com.jalvivio.config.GameState;
import com.jalvivio.config.UiDialogs;
import com.peltetro.raiden.stubs.GdxFrames;
import java.io.IOException;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;

/** Jobs 19, 22 and 20: hits, game over, give up, revive and quitting the stage, from one launch, in order. */
@RunWith(com.peltetro.raiden.stubs.GdxRobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoseLifeTest {
	/**
	 * Static because each method carries on from the state the previous one leaves; run alone, b22
	 * and c20 fail.
	 */
	static GdxFrames f;

	/** The test tables' planes fire nothing, so an enemy shot is put on the plane, once its 3 s of invincibility are over. */
	static void hit() {
		// Waits out the invincibility left by the spawn or the last hit, or the shot would do
		// nothing.
		f.frames(250);
		BaseActor shot = (BaseActor) PoolableActor.create(BulletType.common);
		shot.setLayer(0);
		shot.setFixedPosition(false); // an enemy's
		shot.setGroupId(6);
		// Placed on the plane itself, so it hits within the 30 frames that follow.
		shot.setPosition(StageManager.getPlayer().getX(), StageManager.getPlayer().getY());
		StageManager.addBullet(shot);
		f.frames(30);
	}

	@Test
	public void a19_loseLifeThenGameOver() throws IOException {
		f = StoryStageTest.toPlaneSelect();
		StoryStageTest.startStage(f);
		// A fresh stage starts with two lives.
		assertEquals(2, GameState.getLives());
		hit();
		assertEquals(1, GameState.getLives());
		assertTrue(Achievement.get(6).isUnlocked());
		hit();
		assertEquals(0, GameState.getLives());
		// At zero lives the plane still flies; only the next hit kills it.
		assertTrue(StageManager.getPlayer().isAlive());
		hit();
		assertFalse(StageManager.getPlayer().isAlive());
		assertNotNull(UiDialogs.payDialogGroup); // the revive offer
	}

	@Test
	public void b22_giveUpThenRevive() {
		// Needs the revive dialog that a19 leaves open.
		Tables.tap(f, "btn_close"); // give up
		f.frames(60);
		f.tap(240, 400);
		Tables.await(f, MainMenuScreen.class);
		f.frames(60);
		Tables.tap(f, "011");
		Tables.await(f, PlaneWheelScreen.class);
		f.frames(60);
		StoryStageTest.startStage(f);
		hit(); // no lives were left
		Tables.tap(f, "btn_close"); // after one revive offer, the next game over offers pack 12 first
		f.frames(60);
		StoryStageTest.buy(f);
		assertEquals(3, GameState.getLives());
		assertTrue(StageManager.getPlayer().isAlive());
	}

	@Test
	public void c20_quitStage() {
		hit();
		// Starts from the three lives b22 bought, so one hit leaves two.
		assertEquals(2, GameState.getLives());
		Tables.tap(f, "13-2");
		f.frames(30);
		Tables.tap(f, "002"); // quit
		f.frames(30);
		Tables.tap(f, "007");
		Tables.await(f, MainMenuScreen.class);
		assertEquals(3, GameState.getLives()); // the stage is discarded: the save has the revive's lives
	}
}
