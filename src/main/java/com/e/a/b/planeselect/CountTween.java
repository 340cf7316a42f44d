/*
 * Counts a CounterLabel from zero up to a target over a set time, as a per-frame step run by the
 * action that EvaluationScreen.buildCountAction builds.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.engine.actors.CounterLabel;
import com.e.a.layout.actions.ActorStep;

final class CountTween implements ActorStep {
	CountTween(int target, float duration, CounterLabel label) {
		this.limit = target;
		this.counter = 0;
		this.dur = duration;
		this.sprite = label;
		this.current = target;
	}

	// Counts the label up to the limit over the duration; finished once the duration has passed.
	@Override
	public final boolean step(float delta, Actor actor) {
		boolean result = false;
		this.elapsed += delta;
		// A duration of 0 passes this test on the first step, so the label jumps straight to the
		// target; otherwise the last step snaps to the exact value.
		if (this.elapsed >= this.dur) {
			result = true;
			this.sprite.setValue(this.limit);
		} else {
			// counter is always 0 and current equals the target, so a target of 300, a duration of
			// 2 and an elapsed time of 0.5 give 0 + 300 * 0.5 / 2 = 75.
			int i = (int) (this.counter + this.current * this.elapsed / this.dur);
			sprite.setValue(i);
		}
		return result;
	}

	private final CounterLabel sprite;
	 private final int limit;
	 private final int counter;
	 int current;
	 private final float dur;
	 float elapsed;
}
