/*
 * Fills a label with the name of the achievement at achievementIndex when the step runs. The name
 * is looked up at that moment, not when the step is built.
 */
package com.jalvivio.config;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.e.a.layout.actions.ActorStep;

final class AchievementNameAction implements ActorStep {
	private final Label label;
	private final int achievementIndex;

	AchievementNameAction(Label label, int achievementIndex) {
		this.label = label;
		this.achievementIndex = achievementIndex;
	}

	@Override
	public final boolean step(float delta, Actor actor) {
		label.setText(Achievement.get(achievementIndex).getName());
		return true;
	}
}
