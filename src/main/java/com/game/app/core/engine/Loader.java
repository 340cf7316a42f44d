package com.game.app.core.engine;

import com.badlogic.gdx.files.FileHandle;

/**
 * Builds a custom asset from its key and file; AssetLoader.load(key, loader) runs it inside the AssetManager.
 */
public interface Loader {
    /**
     * name is the asset key and file its resolved handle; the returned object becomes the asset.
     */
    Object load(String name, FileHandle file);
}
