package com.game.app.core.engine;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

/**
 * The stage's layers, drawn in declaration order; StageManager.init gives each its Layer.
 */
public enum LayerType {
    /**
     * Declaration order is draw order, so map is drawn first and top last. Reordering these
     * constants changes what covers what.
     */
    map, sprite, effect, ui, top;

    /**
     * Null until StageManager.init sets it. Each constant is a single shared object, so its layer
     * is shared everywhere.
     */
    private Layer layer;

    public Layer getLayer() {
        return layer;
    }

    public Layer getGroup() {
        return getLayer();
    }

    public Layer layer() {
        return getLayer();
    }

    public void setLayer(Layer layer) {
        this.layer = layer;
    }

    /**
     * No layer re-sorts its children: each keeps the order its actors were added in.
     */
    public Comparator<Actor> getComparator() {
        return null;
    }
}
