package com.game.app.engine.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A number (or short text) drawn from one strip of equal-width glyphs: "0" to "9", then the extra
 * characters. Glyphs are spacing pixels apart (negative overlaps them). Mode 4 centres the text on x,
 * mode 6 ends it at x, any other mode starts it at x.
 */
public class CounterLabel extends Actor {
	private final String chars;
	private final TextureRegion[] glyphs;
	private final int spacing;
	private final int mode;
	private String text;

	public CounterLabel(TextureRegion strip, int value, int spacing) {
		this(strip, String.valueOf(value), "", spacing, 0);
	}

	public CounterLabel(TextureRegion strip, int value, int spacing, byte mode) {
		this(strip, String.valueOf(value), "", spacing, mode);
	}

	public CounterLabel(TextureRegion strip, int value, String extraChars, int spacing, int mode) {
		this(strip, String.valueOf(value), extraChars, spacing, mode);
	}

	public CounterLabel(TextureRegion strip, String text, String extraChars, int spacing, int mode) {
		chars = "0123456789" + extraChars;
		// Integer division: a 125 px strip with 12 characters gives 10 px glyphs, and the 5 px
		// left over are never drawn.
		int w = strip.getRegionWidth() / chars.length();
		// Cut from an unflipped copy (a flipped region counts from its far edge), then flip each glyph back.
		TextureRegion base = new TextureRegion(strip);
		base.flip(strip.isFlipX(), strip.isFlipY());
		glyphs = new TextureRegion[chars.length()];
		for (int i = 0; i < glyphs.length; i++) {
			glyphs[i] = new TextureRegion(base, i * w, 0, w, strip.getRegionHeight());
			glyphs[i].flip(strip.isFlipX(), strip.isFlipY());
		}
		this.spacing = spacing;
		this.mode = mode;
		setText(text);
	}

	public void setValue(int value) {
		setText(String.valueOf(value));
	}

	public void setText(String text) {
		this.text = text;
		refresh();
	}

	/** Sizes the actor to its text. */
	public void refresh() {
		int w = glyphs[0].getRegionWidth();
		// n glyphs with n - 1 gaps: 3 glyphs of 10 px at spacing 2 give 34 px. Empty text gives a
		// width of -spacing.
		setSize(text.length() * (w + spacing) - spacing, glyphs[0].getRegionHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		float w = glyphs[0].getRegionWidth();
		float start = mode == 4 ? -getWidth() / 2 : mode == 6 ? -getWidth() : 0;
		for (int i = 0; i < text.length(); i++) {
			// The origin is shifted by the same dx, so every glyph scales and turns about the
			// actor's one origin, not its own.
			float dx = start + i * (w + spacing);
			// Every character must be a digit or one of extraChars; indexOf gives -1 otherwise and
			// the array index throws.
			batch.draw(glyphs[chars.indexOf(text.charAt(i))], getX() + dx, getY(), getOriginX() - dx, getOriginY(), w,
					getHeight(), getScaleX(), getScaleY(), getRotation());
		}
	}
}
