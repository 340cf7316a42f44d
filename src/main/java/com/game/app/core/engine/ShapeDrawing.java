package com.game.app.core.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Tiện ích vẽ hình chữ nhật thông qua ShapeRenderer, xen giữa các lần vẽ của SpriteBatch.
 */
public final class ShapeDrawing {

    /**
     * One renderer with room for 1000 vertices, shared by every caller.
     */
    private static ShapeRenderer renderer = new ShapeRenderer(1000);

    /** Trả về instance hiện tại của ShapeRenderer */
    public static ShapeRenderer getRenderer() {
        return renderer;
    }

    // ---------------------------------------------------------------------
    // PRIVATE: Kết thúc ShapeRenderer và khởi động lại SpriteBatch
    // ---------------------------------------------------------------------
    private static void restartBatch(Batch batch) {
        // The renderer must end before the batch begins again, because only one of them may be
        // drawing at a time.
        renderer.end();
        batch.begin();
    }

    // ---------------------------------------------------------------------
    // PUBLIC: Vẽ hình chữ nhật tô màu
    // ---------------------------------------------------------------------
    public static void fillRect(Batch batch, Color color, float x, float y, float width, float height) {
        beginShape(batch, ShapeRenderer.ShapeType.Filled, color);
        renderer.rect(x, y, width, height);
        restartBatch(batch);
    }

    // ---------------------------------------------------------------------
    // PUBLIC: Vẽ viền hình chữ nhật (có xoay)
    // ---------------------------------------------------------------------
    public static void outlineRect(Batch batch, Color color,
                                   float x, float y, float width, float height,
                                   float originX, float originY, float rotation) {
        beginShape(batch, ShapeRenderer.ShapeType.Line, color);
        renderer.rect(x, y, originX, originY, width, height, 1, 1, rotation);
        restartBatch(batch);
    }

    // ---------------------------------------------------------------------
    // PRIVATE: Bắt đầu chế độ vẽ hình học với màu và loại fill
    // ---------------------------------------------------------------------
    private static void beginShape(Batch batch, ShapeRenderer.ShapeType type, Color color) {
        // Ending the batch flushes the sprites queued so far, so they stay beneath the shape drawn
        // next.
        batch.end(); // Kết thúc SpriteBatch

        // Blending lets the color's alpha show through. It stays enabled after this call.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        // Copying the batch matrices makes shapes use the same coordinates and camera flip as the
        // sprites.
        renderer.setProjectionMatrix(batch.getProjectionMatrix());
        renderer.setTransformMatrix(batch.getTransformMatrix());

        renderer.setColor(color);
        renderer.begin(type);
    }
}
