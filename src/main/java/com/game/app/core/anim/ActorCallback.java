/*
 * Receives the actor each time AnimatedActor.act finds its sequence finished.
 */
package com.game.app.core.anim;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface ActorCallback {
	public void onFinished(Actor actor);
}
