package com.game.app.engine.transition;

import com.badlogic.gdx.math.Interpolation;

/** The fade of FadeTransition over a fixed half second, eased by the given interpolation. */
public class CircleOutTransition extends FadeTransition {
	CircleOutTransition(Interpolation interpolation) {
		// Length fixed at 0.5 s; only the easing varies.
		super(0.5f, interpolation);
	}

	public static CircleOutTransition create(Interpolation interpolation) {
		return new CircleOutTransition(interpolation);
	}

	/** Plays one on its own, with no screen switch. */
	public static void start(Interpolation interpolation) {
		// The overlay goes up at once, over whatever is showing.
		create(interpolation).start();
	}
}
