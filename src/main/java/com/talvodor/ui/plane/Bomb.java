package com.talvodor.ui.plane;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.SnapshotArray;
import com.game.app.core.engine.SoundManager;
import com.game.hud.StageManager;
import com.jalvivio.config.GameState;

/**
 * The bomb (必杀) the HUD's lower-left button fires: every enemy on screen takes the bomb power of
 * upgrade 5 at once, and for the next two seconds enemy bullets on screen turn into crystals.
 */
public final class Bomb {
	private static final float DURATION = 2.0f;
	private static float timeLeft;

	public static boolean isBusy() {
		return timeLeft > 0.0f;
	}

	public static void detonate() {
		// A second bomb within the window restarts the full two seconds.
		timeLeft = DURATION;
		final SnapshotArray enemies = StageManager.getEnemyLayer().getChildren();
		// Backwards, since a kill can remove the enemy from the layer during the loop.
		for (int i = enemies.size - 1; i >= 0; i--) {
			// Every child of the enemy layer must be an Enemy.
			final Enemy enemy = (Enemy) enemies.get(i);
			if (enemy.isTargetable()) {
				enemy.damage(GameState.getBaseValue());
			}
		}
		StageManager.spawnParticle("super2", StageManager.getEffectScrollLayer(), 240.0f, 424.0f, false);
		SoundManager.playSound("boom_l.ogg");
	}

	/** Per frame, after the stage's actors. */
	public static void recycleAll() {
		if (timeLeft > 0.0f) {
			// Counts down by frame time, turning bullets into crystals on each frame until it runs
			// out.
			timeLeft -= Gdx.graphics.getDeltaTime();
			StageManager.collectBulletsInBounds();
		}
	}

	public static void resetAll() {
		// Ends any running conversion at once.
		timeLeft = 0.0f;
	}
}
