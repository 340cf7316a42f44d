package com.game.app.core.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * Where the data files lie (relative to the app's internal assets, as the AssetManager resolves
 * them) and how their text is read.
 */
public final class FileUtils {

    /**
     * Internal files are the packaged assets and cannot be written.
     */
    public static FileHandle resolve(String name) {
        return Gdx.files.internal(name);
    }

    /** The key of an asset-root file for AssetLoader; resolveLayout gives the same key. */
    public static String assetFile(String name) {
        // The name is returned unchanged, and the AssetManager's default resolver looks it up
        // among the internal files.
        return name;
    }

    public static String resolveLayout(String name) {
        return assetFile(name);
    }

    public static String storageFile(String name) {
        return assetFile(name);
    }

    public static String resolvePath(String name) {
        return assetFile(name);
    }

    public static String mapPath(String name) {
        // For example, mapPath("x") gives "map/x".
        return "map/" + name;
    }

    public static String stagePath(String name) {
        return "stage/" + name;
    }

    public static String scenePath(String name) {
        return "scene/" + name;
    }

    public static String readFile(String path) {
        return readText(resolve(path));
    }

    public static String readText(FileHandle file) {
        // A missing file makes readString throw rather than return empty text.
        return file.readString("UTF-8");
    }

    public static String readString(FileHandle file) {
        return readText(file);
    }
}
