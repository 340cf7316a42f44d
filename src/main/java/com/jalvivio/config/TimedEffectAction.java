/*
 * A step that spawns a particle effect at a fixed position on its first step, then keeps its
 * action running until the given duration has passed. A null target group places the effect on the
 * ui layer.
 */
package com.jalvivio.config;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.app.engine.actors.effects.EffectActor;
import com.game.app.engine.actors.effects.EffectFactory;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.StageManager;
import com.e.a.layout.actions.ActorStep;

final class TimedEffectAction implements ActorStep {
	private final Group targetGroup;
	private final EffectFactory effect;
	private final float positionX;
	private final float positionY;
	private final float scaleX;
	private final float scaleY;
	private final float duration;
	/**
	 * Seconds added up from step deltas. A value of zero is what triggers the spawn.
	 */
	float elapsed;

	TimedEffectAction(Group targetGroup, EffectFactory effect, float x, float y, float scaleX, float scaleY, float duration) {
		this.targetGroup = targetGroup;
		this.effect = effect;
		positionX = x;
		positionY = y;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.duration = duration;
	}

	@Override
	public final boolean step(float delta, Actor actor) {
		EffectActor effectActor;
		// spawn the effect on the first step only
		if (elapsed == 0.0F) {
			if (targetGroup == null) {
				effectActor = effect.spawn(StageManager.getLayer(LayerType.ui), this.positionX, this.positionY);
			} else {
				effectActor = effect.spawn(this.targetGroup, this.positionX, this.positionY);
			}

			if (scaleX == 1.0F && scaleY == 1.0F) {
				effectActor.setScale(1.0F, 1.0F);
			} else {
				effectActor.setScale(scaleX, scaleY);
			}
		}

		boolean result;
		// elapsed grows only while it is below duration. For example, with duration 0.5 and deltas
		// of 0.2 it reaches 0.6 on the third step, and the fourth step returns true.
		if (elapsed >= this.duration) {
			result = true;
		} else {
			elapsed += delta;
			result = false;
		}

		return result;
	}
}
