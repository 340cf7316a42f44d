package com.game.app.shooter.actor.plane;

import com.game.hud.StageManager;
import com.jalvivio.config.Database;
import com.jalvivio.config.GameState;
import com.talvodor.ui.plane.Enemy;
import com.talvodor.ui.plane.BossBar;

/**
 * A boss: an Enemy that shows the HUD's two-stage hp bar while it lives. The second stage starts
 * at the hp its script waits for (checkHp); its script's bossAI line starts the named eScript
 * event as its attack pattern.
 */
public class BossPlane extends Enemy implements BossBar {
	private int threshold;

	public final void setAiName(final String aiName) {
		this.addAction(Database.getAction(aiName));
	}

	@Override
	public final void setModel(final int id) {
		super.setModel(id);
		// Reset for each new boss: until its script checks hp, the bar has no second stage.
		this.threshold = 0;
		// Cleared with null when the boss dies on the stage.
		GameState.setScreen(this);
	}

	@Override
	public final boolean hasHpAtMost(final int amount) {
		// Recorded on every check, so the bar's stage line follows the last hp the script waited
		// for.
		this.threshold = amount;
		return super.hasHpAtMost(amount);
	}

	@Override
	public final void onDeath() {
		// A boss already off the stage leaves the bar and bullets as they are.
		if (this.getParent() != null) {
			GameState.setScreen(null);
			StageManager.clearBullets();
		}
		super.onDeath();
	}

	@Override
	public final int getValue() {
		// Overkill leaves hp below 0; the bar stops at empty.
		return Math.max(this.hp, 0);
	}

	@Override
	public final int getThreshold() {
		return this.threshold;
	}

	@Override
	public final int getMax() {
		return this.maxHp;
	}
}
