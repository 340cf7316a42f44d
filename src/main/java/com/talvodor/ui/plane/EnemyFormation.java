package com.talvodor.ui.plane;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.app.gameplay.entities.common.PoolableActor;
import com.game.hud.StageManager;
import com.jalvivio.config.Database;
import com.jalvivio.config.WaveEvent;

/** A map event of several planes: member i starts i offsets (offX, offY) further on and i waitTimes later. */
public final class EnemyFormation {
	public final void spawn(final ActorType type, final WaveEvent event) {
		for (int i = 0; i < event.getCount(); i++) {
			final Enemy enemy = (Enemy) PoolableActor.create(type);
			enemy.setModel(event.getModel());
			// Map x runs 0..520 and the field 0..680, as for a single plane (LevelManager).
			enemy.setPosition((event.getExtraX() + i * event.getOffsetX()) * 1.3076923f, event.getExtraY() + i * event.getOffsetY());
			// Member i waits delay + i * waitTime before its action starts; with delay 1 and
			// waitTime 0.5 the third member starts after 2 s. A count of 0 spawns nothing.
			enemy.addAction(Actions.sequence(Actions.delay(event.getDelay() + i * event.getWaitTime()), Database.getAction(event.getAction())));
			StageManager.addEnemy(enemy);
		}
	}
}
