package com.game.app.core.engine;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader.ParticleEffectParameter;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader.TextureAtlasParameter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * Static front of the one libGDX AssetManager: get-now calls load what they need at once, the
 * others queue for update(); Loader-driven loads build custom assets inside the manager.
 */
public final class AssetLoader {
    /**
     * One manager shared by every screen. An asset stays loaded until it is unloaded by name.
     */
    private static final AssetManager manager = new AssetManager();

    /** Carries the Loader of a custom load to the manager's loader for Object. */
    private static final class LoaderParameter extends AssetLoaderParameters<Object> {
        final Loader loader;

        LoaderParameter(Loader loader) {
            this.loader = loader;
        }
    }

    static {
        // Every custom asset is registered under Object, so this one loader serves them all. The
        // parameter says which Loader builds each one. Being synchronous, it runs on the render
        // thread inside update or finishLoading.
        manager.setLoader(Object.class, new SynchronousAssetLoader<Object, LoaderParameter>(manager.getFileHandleResolver()) {
            @Override
            public Object load(AssetManager assetManager, String fileName, FileHandle file, LoaderParameter parameter) {
                return parameter.loader.load(fileName, file);
            }

            @Override
            public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, LoaderParameter parameter) {
                // No dependencies, so the manager builds the asset straight from the Loader.
                return null;
            }
        });
    }

    /**
     * Queues the asset unless it is already loaded or queued, then finishes loading it. The camera is
     * y-down, so atlases and fonts are loaded flipped.
     */
    private static <T> T loadNow(String name, Class<T> type, AssetLoaderParameters<T> parameter) {
        // contains is true for loaded and queued names alike. A name already held is not queued
        // again, and the parameter passed now is ignored.
        if (!manager.contains(name)) manager.load(name, type, parameter);
        // Blocks, stepping the queue until this asset is in. Assets queued ahead of it load first.
        return manager.finishLoadingAsset(name);
    }

    public static TextureAtlas loadAtlas(String name) {
        return loadNow(name, TextureAtlas.class, new TextureAtlasParameter(true));
    }

    public static TextureAtlas getAtlas(String name) {
        return loadAtlas(name);
    }

    public static TextureAtlas loadAtlasNow(String name) {
        return loadAtlas(name);
    }

    /** A region of the whole texture, flipped for the y-down camera. */
    public static TextureRegion getTexture(String name) {
        // Each call gets a new region over the shared texture, so flipping it leaves other
        // callers' regions as they are.
        TextureRegion region = new TextureRegion(loadNow(name, Texture.class, null));
        region.flip(false, true);
        return region;
    }

    public static BitmapFont getFont(String name) {
        return loadNow(name, BitmapFont.class, fontParameter());
    }

    public static Sound loadSound(String name) {
        return loadNow(name, Sound.class, null);
    }

    public static Music loadMusic(String name) {
        return loadNow(name, Music.class, null);
    }

    /** Queues a texture atlas (the only kind queued by name alone). */
    public static void load(String name) {
        // There is no contains check here. Queuing the same name twice adds a second reference in
        // the manager, and each reference needs its own unload.
        manager.load(name, TextureAtlas.class, new TextureAtlasParameter(true));
    }

    public static void loadFont(String name) {
        manager.load(name, BitmapFont.class, fontParameter());
    }

    private static BitmapFontParameter fontParameter() {
        BitmapFontParameter parameter = new BitmapFontParameter();
        parameter.flip = true;
        return parameter;
    }

    /** Queues a particle effect whose images are regions of the given atlas. */
    public static void loadEffect(String effectPath, String atlasPack) {
        ParticleEffectParameter parameter = new ParticleEffectParameter();
        // The manager loads this atlas as a dependency of the effect, before the effect itself.
        parameter.atlasFile = atlasPack;
        manager.load(effectPath, ParticleEffect.class, parameter);
    }

    /** Queues a custom asset: once its turn comes, loader.load(key, file) gives the asset. */
    public static void load(String key, Loader loader) {
        manager.load(key, Object.class, new LoaderParameter(loader));
    }

    public static void load(FileHandle file, Loader loader) {
        // The key is file.path(), the same key get(FileHandle) uses, so both reach one asset.
        load(file.path(), loader);
    }

    /**
     * Any asset by its key (a custom one, or e.g. a particle effect queued by loadEffect), loading
     * it first with the loader if it was never queued.
     */
    public static Object loadSync(String key, Loader loader) {
        return loadNow(key, Object.class, new LoaderParameter(loader));
    }

    public static Object get(String key, Loader loader) {
        return loadSync(key, loader);
    }

    public static Object get(FileHandle file, Loader loader) {
        return loadSync(file.path(), loader);
    }

    /** One loading step; true once nothing is left queued. */
    public static boolean update() {
        return manager.update();
    }

    public static boolean isFinished() {
        return manager.isFinished();
    }

    /** Progress of the queue in percent, 0 to 100. */
    public static float getProgress() {
        // The manager reports 0 to 1, so 0.25 becomes 25.
        return manager.getProgress() * 100f;
    }

    public static void finishLoading() {
        // Blocks until the whole queue is loaded.
        manager.finishLoading();
    }

    public static void init() {
        finishLoading();
    }

    public static void flush() {
        finishLoading();
    }

    /** Leaves nothing pending; what the screens still hold stays loaded. */
    public static void clearAll() {
        finishLoading();
    }

    /** Unloads the asset (or drops it from the queue) if the manager holds it. */
    public static void unload(String name) {
        // An asset queued twice needs two unloads; the manager disposes it when its count reaches
        // zero.
        if (manager.contains(name)) manager.unload(name);
    }

    public static void unloadAtlas(String name) {
        unload(name);
    }

    public static void releaseAtlas(String name) {
        unload(name);
    }

    public static void unloadTexture(String name) {
        unload(name);
    }

    public static void unloadSound(String name) {
        unload(name);
    }

    public static void unloadAsset(String name) {
        unload(name);
    }
}
