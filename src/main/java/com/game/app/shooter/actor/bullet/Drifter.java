/*
 * Plain bullet that travels at its speed and angle for its duration, then runs a flash, with no
 * other behaviour of its own.
 */
package com.game.app.shooter.actor.bullet;

import com.e.a.layout.actions.PooledFlash;
import com.e.a.layout.actions.PooledSequence;
import com.e.a.layout.actions.SpeedAction;

public class Drifter extends BaseActor {
	@Override
	public final void launch() {
		SpeedAction cmdMove = SpeedAction.create(speed, angle, duration);
		PooledFlash cmdFlash = PooledFlash.obtain();
		addAction(PooledSequence.obtain(cmdMove, cmdFlash));
	}
}
