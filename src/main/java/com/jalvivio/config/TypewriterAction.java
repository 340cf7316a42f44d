/*
 * A step that shows a label's text one character per 0.1-second interval, plays a sound for each
 * character, and finishes once the whole text is shown.
 */
package com.jalvivio.config;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.app.core.engine.SoundManager;
import com.e.a.layout.actions.ActorStep;

final class TypewriterAction implements ActorStep {
	private final String text;
	private final float interval;
	private final Label label;
	int charIndex;
	float elapsed;

	TypewriterAction(String text, Label label) {
		this.text = text;
		interval = 0.1F;
		this.label = label;
	}

	@Override
	public final boolean step(float delta, Actor actor) {
		// reveal one more character for every elapsed interval
		for (int i = 0; i < text.length(); ++i) {
			// Each pass spends one interval of banked time, so a long delta can reveal several
			// characters in one step. The loop bound limits the passes to the text length.
			if (elapsed > this.interval && charIndex < text.length()) {
				++charIndex;
				charIndex = Math.min(charIndex, text.length());
				label.setText(text.substring(0, charIndex));
				SoundManager.playSound("word.ogg");
				elapsed -= this.interval;
			}
		}

		elapsed += delta;
		return charIndex >= text.length();
	}
}
