/*
 * Bullet with changing speed: applyNode copies the rate, min and max speed and reverse flag from
 * the node config, and launch feeds them to a SpeedAction taken from an ObjectPool sized 400.
 */
package com.game.app.shooter.actor.bullet;

import com.e.a.layout.actions.PooledFlash;
import com.e.a.layout.actions.PooledSequence;
import com.e.a.layout.actions.SpeedAction;
import com.game.app.gameplay.entities.common.ActionNode;
import com.jalvivio.config.BulletConfig;
import com.jalvivio.config.ObjectPool;

public class PooledShot extends BaseActor{
	ObjectPool pool = ObjectPool.forClass(SpeedAction.class, 400);
	
	@Override
	public final void launch() {
		SpeedAction cmdMove = (SpeedAction) pool.obtain();
		// The action returned by reuse replaces the obtained one, so that is what gets queued.
		cmdMove = SpeedAction.reuse(cmdMove, speed, speedRate, minSpeed, maxSpeed,
			reverseOnLimit, angle, duration);
		PooledFlash cmdFlash = PooledFlash.obtain();
		addAction(PooledSequence.obtain(cmdMove, cmdFlash));
	}
	
	@Override
	public final void applyNode(ActionNode node) {
		super.applyNode(node);
		BulletConfig config = node.getNodeData();
		setSpeedRate(config.getDeltaSpeed());
		setMinSpeed(config.getMinSpeed());
		setMaxSpeed(config.getMaxSpeed());
		setReverseOnLimit(config.isDeltaSpeedChange());
	}
}
