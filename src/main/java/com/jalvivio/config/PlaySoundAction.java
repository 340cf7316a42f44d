/*
 * A step that plays the named sound and returns true, so its wrapping action ends after its first
 * step.
 */
package com.jalvivio.config;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.core.engine.SoundManager;
import com.e.a.layout.actions.ActorStep;

final class PlaySoundAction implements ActorStep {
	private final String soundName;

	PlaySoundAction(String soundName) {
		this.soundName = soundName;
	}

	@Override
	public final boolean step(float delta, Actor actor) {
		SoundManager.playSound(soundName);
		return true;
	}
}
