/*
 * Bullet that moves for its duration and then flashes, with an optional extra flash scheduled
 * burstTime after launch; applyNode can swap in the config set named by the node's shooter path.
 */
package com.game.app.shooter.actor.bullet;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.e.a.layout.actions.PooledFlash;
import com.e.a.layout.actions.PooledSequence;
import com.e.a.layout.actions.SpeedAction;
import com.e.a.layout.actions.TimedTrigger;
import com.game.app.gameplay.entities.common.ActionNode;
import com.jalvivio.config.Bullet;
import com.jalvivio.config.BulletConfig;

public class DelayedMover extends BaseActor {
	private float burstTime;

	@Override
	public final void launch() {
		SpeedAction cmdMove = SpeedAction.create(speed, angle, duration);
		PooledFlash cmdFlash = PooledFlash.obtain();
		addAction(PooledSequence.obtain(cmdMove, cmdFlash));
		// A burstTime of zero or less schedules no extra flash.
		if (burstTime > 0) {
			Action cmdDelay = TimedTrigger.create(burstTime);
			addAction(Actions.sequence(cmdDelay, PooledFlash.obtain()));
		}
	}

	@Override
	public final void onExpire() {
		// Rather than releasing, clears finished and queues a flash after a zero delay, so the
		// base bullet-layer check stops calling this again.
		finished = false;
		Action cmdDelay = TimedTrigger.create(0);
		PooledFlash cmdFlash = PooledFlash.obtain();
		addAction(Actions.sequence(cmdDelay, cmdFlash));
	}
	
	@Override
	public final void applyNode(ActionNode node) {
		super.applyNode(node);
		BulletConfig config = node.getNodeData();
		burstTime = config.getBurstTime();
		String shooterName = config.getShooterPath();
		if (shooterName != null) {
			// Drops the last three characters before the lookup, e.g. a ten-character path keeps
			// seven.
			shooterName = shooterName.substring(0, shooterName.length() - 3);
			BulletConfig[] configs = BulletConfig.lookup(shooterName);
			setConfig(configs);
		}
	}
}
