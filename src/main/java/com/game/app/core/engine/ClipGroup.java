package com.game.app.core.engine;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A Group whose children are drawn only inside one rectangle given in the group's own coordinates.
 */
public class ClipGroup extends Group {
    /**
     * All zero until setClip is called.
     */
    private float clipX, clipY, clipWidth, clipHeight;

    public void setClip(float x, float y, float width, float height) {
        clipX = x;
        clipY = y;
        clipWidth = width;
        clipHeight = height;
    }

    public void setClipArea(float x, float y, float width, float height) {
        setClip(x, y, width, height);
    }

    public void setClipBounds(float x, float y, float width, float height) {
        setClip(x, y, width, height);
    }

    /**
     * Runs under the group's transform, so the clip rectangle is local. An empty rectangle (none set
     * yet) clips nothing, which is why callers floor their clip widths at 1.
     */
    @Override
    protected void drawChildren(Batch batch, float parentAlpha) {
        // Sprites batched before this point are drawn now, outside the clip.
        batch.flush();
        boolean clipped = clipBegin(clipX, clipY, clipWidth, clipHeight);
        super.drawChildren(batch, parentAlpha);
        if (clipped) {
            // This flush draws the children's sprites while the scissor is still on. clipEnd runs
            // only when clipBegin returned true.
            batch.flush();
            clipEnd();
        }
    }
}
