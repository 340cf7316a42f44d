package com.jalvivio.config;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.core.engine.SoundManager;
import com.e.a.layout.actions.ActorStep;

/**
 * Plays the sound once and finishes within the same step.
 */
final class PlaySoundAction implements ActorStep {
	private final String soundName;

	PlaySoundAction(String p0) {
		soundName = p0;
	}

	@Override
	public final boolean step(float p0, Actor p1) {
		SoundManager.playSound(soundName);
		return true;
	}
}
