/*
 * Step action that adds up frame deltas until the delay has passed. It then turns off blocking on
 * PlaneUnlockScreen's static effect layer and on the screen's root layer, and reports done.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.e.a.layout.actions.ActorStep;

final class DelayHideAction implements ActorStep
{
	private final float duration;
	float elapsed = 0.0F;
	final PlaneUnlockScreen screen;

	DelayHideAction(PlaneUnlockScreen screen, float delay)
	{
		this.screen = screen;
		duration = delay;
	}

	@Override
	public final boolean step(float delta, Actor self)
	{
		elapsed += delta;
		if(elapsed < duration)
		{
			return false;
		}
		else
		{
			PlaneUnlockScreen.effectGroup.setBlocking(false);
			screen.root.setBlocking(false);
			return true;
		}
	}
}
