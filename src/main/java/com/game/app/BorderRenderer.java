/*
 * Fills pairs of rectangles in one color through ShapeDrawing.fillRect; Game.create passes an
 * instance to StageManager.init. Each pair sizes its rectangles from span and the negated border,
 * and the fixed 480 and 848 match the virtual stage width and height Game.create starts from.
 */
package com.game.app;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.game.app.core.engine.LayerRenderer;
import com.game.app.core.engine.ShapeDrawing;

final class BorderRenderer implements LayerRenderer {
    final Game owner;
    private final Color color;

    BorderRenderer(Game game, Color fill) {
        owner = game;
        color = fill;
    }

    @Override
    public final void drawHorizontalBorders(SpriteBatch batch, float span, float border) {
        float inset = -border;
        ShapeDrawing.fillRect(batch, color, border, 0.0f, inset, span);
        ShapeDrawing.fillRect(batch, color, 480.0f, 0.0f, inset, span);
    }

    @Override
    public final void drawVerticalBorders(SpriteBatch batch, float span, float border) {
        float inset = -border;
        ShapeDrawing.fillRect(batch, color, 0.0f, border, span, inset);
        ShapeDrawing.fillRect(batch, color, 0.0f, 848.0f, span, inset);
    }
}
