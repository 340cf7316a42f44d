/*
 * Runs a three-second resume countdown, one step per frame. Only the first call, while elapsed is
 * still 0, spawns the countdown effect and plays its sound. Each step lightens the dimmer. Once
 * elapsed reaches duration, the step restores and hides the dimmer, unpauses the stage layers and
 * sounds, removes the container and the actor, and returns true.
 */
package com.game.hud;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.app.Game;
import com.e.a.layout.actions.ActorStep;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.SoundManager;

final class CountdownOverlay implements ActorStep {
	final private float duration;
	final private Group container;
	float elapsed;

	CountdownOverlay(Group container) {
		super();
		duration = 3f;
		this.container = container;

	}

	@Override
	public final boolean step(float delta, Actor actor) {
		boolean finished;
		if (elapsed == 0f) {
			StageManager.spawnParticle("ui_countdown", LayerType.ui.layer(), 240F,
					Game.screenHeight / 2, false);
			SoundManager.playSound("count.ogg");
		}
		// Fades the dimmer out while the countdown runs.
		HudOverlay.dimmer.setColor(0F, 0F, 0F, 0.8F - (elapsed / duration)
				/ 2F);
		elapsed += delta;
		if (elapsed < duration) {
			finished = false;
		} else {
			// Alpha falls from 0.8 toward 0.3 over the 3 seconds, for example 0.55 at 1.5 seconds;
			// it is set back to 0.8 here so the next time the dimmer is shown it starts at full
			// darkness.
			HudOverlay.dimmer.setColor(0F, 0F, 0F, 0.8F);
			HudOverlay.dimmer.setVisible(false);
			StageManager.setPaused(false);
			SoundManager.resumeAll();
			if (container != null) {
				container.remove();
			}
			actor.remove();
			finished = true;
		}

		return finished;
	}
}
