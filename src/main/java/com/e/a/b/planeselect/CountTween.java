package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.engine.actors.CounterLabel;
import com.e.a.layout.actions.ActorStep;

final class CountTween implements ActorStep {
	CountTween(int paramInt1, float paramFloat, CounterLabel paramSprite) {
		this.limit = paramInt1;
		this.counter = 0;
		this.dur = paramFloat;
		this.sprite = paramSprite;
		this.current = paramInt1;
	}

	// Counts the label up to the limit over the duration; finished once the duration has passed.
	@Override
	public final boolean step(float paramFloat, Actor paramActor) {
		boolean result = false;
		this.elapsed += paramFloat;
		if (this.elapsed >= this.dur) {
			result = true;
			this.sprite.setValue(this.limit);
		} else {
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
