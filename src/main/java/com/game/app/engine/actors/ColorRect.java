/*
 * Draws by having ShapeDrawing fill the actor's bounds with its colour.
 */
package com.game.app.engine.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.core.engine.ShapeDrawing;

/** A rectangle filled with the actor's colour (dimmers, fade overlays, bars). */
public class ColorRect extends Actor {
	private final Color fill = new Color();

	public void setRect(float x, float y, float width, float height) {
		setBounds(x, y, width, height);
	}

	public void setArea(float x, float y, float width, float height) {
		setRect(x, y, width, height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Takes a copy, so the actor's own alpha stays as it is; for example, alpha 0.5 in a
		// parent at 0.4 draws at 0.2, so parent fades apply.
		fill.set(getColor()).a *= parentAlpha;
		ShapeDrawing.fillRect(batch, fill, getX(), getY(), getWidth(), getHeight());
	}
}
