/*
 * Holds one static Stage, one SpriteBatch and a set of named per-frame updaters, and runs each
 * frame through render. init must run first. It builds the batch and a stretch-viewport stage with
 * a y-down camera, sends input to the stage, and gives each LayerType its own Layer group on the
 * stage. Each render clears the screen and re-sorts layers that have a comparator. It then runs
 * the updaters unless paused, acts and draws the stage, and finally draws border strips through
 * the optional LayerRenderer. reset empties all layers and frees pooled objects.
 */
package com.game.app.core.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Sort;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.jalvivio.config.ObjectPool;

import java.util.Comparator;
import java.util.Iterator;

public final class StageManager {
    private static SpriteBatch batch;
    private static Stage stage;
    private static LayerRenderer layerRenderer;
    /**
     * Passed to the LayerRenderer each frame; offsetX is borderWidth from init and offsetY stays
     * 0.
     */
    private static float offsetX, offsetY;
    private static float deltaTime;
    /**
     * A double keeps adding small frame deltas accurately long after a float would lose precision.
     */
    private static double elapsedTime;
    /**
     * Keyed by name, so registering a second updater under an existing name replaces the first.
     */
    private static ObjectMap<String, FrameUpdater> updaters = new ObjectMap<String, FrameUpdater>();
    private static Color clearColor = Color.BLACK;
    /**
     * Thirty steps per second, about 0.0333 s; only read through getFixedStep here.
     */
    private static float fixedStep = 1f / 30f;
    private static long frameCounter = 0;
    private static int frameRateLimit = 60;
    private static int frameRate = 60;
    public static ShaderProgram shader;
    private static com.badlogic.gdx.utils.StringBuilder textBuilder = new com.badlogic.gdx.utils.StringBuilder();
    private static boolean updatesPaused = false;

    /**
     * Truncates the stage width to int, while getScreenHeight returns the float; both need init to
     * have set stage.
     */
    public static int getScreenWidth() {
        return (int) stage.getWidth();
    }

    /**
     * Only valid after init has given every LayerType its Layer.
     */
    public static Layer getLayer(LayerType layerType) {
        return layerType.getLayer();
    }

    /**
     * Must run before render, getStage or any layer method; width and height are the world size
     * that the stretch viewport scales to the window.
     */
    public static void init(float width, float height, float borderWidth, LayerRenderer renderer) {
        shader = SpriteBatch.createDefaultShader();

        offsetX = borderWidth;
        offsetY = 0;
        layerRenderer = renderer;
        // Room for 3000 sprites per flush.
        batch = new SpriteBatch(3000);
        stage = new Stage(new StretchViewport(width, height), batch);
        // The camera is y-down. It is then shifted right by borderWidth: with width 480 and
        // borderWidth 40, its center x moves from 240 to 280.
        getCamera().setToOrtho(true, width, height);
        getCamera().translate(borderWidth, 0);
        // The stage becomes the input processor, so listeners added to its root receive the
        // events.
        Gdx.input.setInputProcessor(stage);
        // Mỗi loại layer có một Group riêng trên stage
        for (LayerType layerType : LayerType.values()) {
            Layer layer = new Layer();
            layerType.setLayer(layer);
            // Layers are added in LayerType declaration order, which is also their draw order, so
            // later types draw on top.
            stage.addActor(layer);
        }
    }

    public static void setClearColor(Color color) {
        clearColor = color;
    }

    public static void addActor2(LayerType layerType, Actor actor) {
        layerType.getLayer().addActor(actor);
    }

    /**
     * A null updater removes the named entry instead of storing null.
     */
    public static void setUpdater(String name, FrameUpdater updater) {
        if (updater != null) {
            updaters.put(name, updater);
        } else {
            updaters.remove(name);
        }
    }

    public static float getFixedStep() {
        return fixedStep;
    }

    public static void clearLayer(LayerType layerType) {
        layerType.getLayer().clear();
    }

    public static void removeActor2(LayerType layerType, Actor actor) {
        layerType.getLayer().removeActor(actor);
    }

    public static void clearListeners() {
        stage.getRoot().clearListeners();
    }

    public static float getDeltaTime() {
        return deltaTime;
    }

    /**
     * Call once per frame after init; deltaTime is refreshed first so getDeltaTime returns this
     * frame's value inside updaters and actor acts.
     */
    public static void render() {
        Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        deltaTime = Gdx.graphics.getDeltaTime();
        LayerType[] layerTypes = LayerType.values();
        for (int i = 0; i < layerTypes.length; i++) {
            // Only layers with a comparator are re-sorted, each frame before acting and drawing,
            // so their draw order follows the comparator's current values.
            if (layerTypes[i].getComparator() != null) {
                LayerType layerType = layerTypes[i];
                Group group = layerType.getLayer();
                Comparator comparator = layerType.getComparator();
                Sort.instance().sort(group.getChildren(), comparator);
            }
        }
        // While updatesPaused is set, updaters are skipped but the stage still acts and draws.
        if (!updatesPaused) {
            // Updater trả về true sẽ bị gỡ bỏ
            Iterator<FrameUpdater> it = updaters.values().iterator();
            while (it.hasNext()) {
                if (it.next().update(deltaTime)) {
                    // Removed through the iterator: a map remove would shift the next entry past it.
                    it.remove();
                }
            }
        }
        stage.act(deltaTime);
        stage.draw();
        // Borders are drawn in a separate batch pass after the stage, so they sit on top of
        // actors; they receive the camera's viewport size and the offsets from init, and nothing
        // is drawn without a LayerRenderer.
        if (layerRenderer != null) {
            batch.begin();
            layerRenderer.drawHorizontalBorders(batch, getCamera().viewportHeight, offsetX);
            layerRenderer.drawVerticalBorders(batch, getCamera().viewportWidth, offsetY);
            batch.end();
        }
        // Advances even while updates are paused.
        elapsedTime += deltaTime;
    }

    public static float getScreenHeight() {
        return stage.getHeight();
    }

    public static Stage getStage() {
        return stage;
    }

    /**
     * Clears every layer's children but keeps the Layer groups on the stage.
     */
    public static void reset() {
        for (LayerType layerType : LayerType.values()) {
            layerType.getLayer().clear();
        }
        ObjectPool.freeAllTracked();
        // Only a request; the JVM may ignore it.
        System.gc();
    }

    /**
     * The cast holds because the stage's StretchViewport was built with its default orthographic
     * camera.
     */
    private static OrthographicCamera getCamera() {
        return (OrthographicCamera) stage.getCamera();
    }
}
