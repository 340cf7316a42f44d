package com.game.app.core.engine;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Draws the bars outside the virtual stage, after the stage itself.
 */
public interface LayerRenderer {
    void drawHorizontalBorders(SpriteBatch batch, float span, float border);

    void drawVerticalBorders(SpriteBatch batch, float span, float border);
}
