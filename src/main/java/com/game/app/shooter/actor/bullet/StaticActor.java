/*
 * Empty recycle means this actor skips culling and every collision check.
 */
package com.game.app.shooter.actor.bullet;

public class StaticActor extends BaseActor {
	@Override
	public final void recycle() {
	}
}
