package com.jalvivio.config;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.app.engine.actors.effects.EffectActor;
import com.game.app.engine.actors.effects.EffectFactory;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.StageManager;
import com.e.a.layout.actions.ActorStep;

/**
 * Spawns an effect once, then finishes after duration seconds. With no target group it spawns into
 * the ui layer.
 */
final class TimedEffectAction implements ActorStep {
	private final Group targetGroup;
	private final EffectFactory effect;
	private final float positionX;
	private final float positionY;
	private final float scaleY;
	private final float scaleX;
	private final float duration;
	float elapsed;

	TimedEffectAction(Group p0, EffectFactory p1, float p2, float p3, float p4, float p5, float p6) {
		targetGroup = p0;
		effect = p1;
		positionX = p2;
		positionY = p3;
		scaleY = p4;
		scaleX = p5;
		duration = p6;
	}

	@Override
	public final boolean step(float p0, Actor p1) {
		EffectActor actor2;
		// spawn the effect on the first step only
		if (elapsed == 0.0F) {
			if (targetGroup == null) {
				actor2 = effect.spawn(StageManager.getLayer(LayerType.ui), this.positionX, this.positionY);
			} else {
				actor2 = effect.spawn(this.targetGroup, this.positionX, this.positionY);
			}

			if (scaleY == 1.0F && scaleX == 1.0F) {
				actor2.setScale(1.0F, 1.0F);
			} else {
				actor2.setScale(scaleY, scaleX);
			}
		}

		boolean result;
		// Finishes on the step after elapsed reaches duration, not on the step that reaches it.
		if (elapsed >= this.duration) {
			result = true;
		} else {
			elapsed += p0;
			result = false;
		}

		return result;
	}
}
