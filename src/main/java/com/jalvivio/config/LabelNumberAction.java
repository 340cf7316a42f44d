package com.jalvivio.config;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.e.a.layout.actions.ActorStep;

/**
 * Sets the label to the name of the achievement with this number, finishing in one step.
 */
final class LabelNumberAction implements ActorStep {
	private final Label label;
	private final int number;

	LabelNumberAction(Label p0, int p1) {
		label = p0;
		number = p1;
	}

	@Override
	public final boolean step(float p0, Actor p1) {
		label.setText(Achievement.get(number).getName());
		return true;
	}
}
