package com.game.app.engine.core;

import com.badlogic.gdx.ApplicationListener;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.StageManager;

/**
 * The libGDX ApplicationListener: each frame runs the shown screen's update, then the stage; the
 * subclass's create builds the stage and shows the first screen.
 */
public abstract class BaseGame implements ApplicationListener {

    public void setScreen(BaseScreen screen) {
        BaseScreen.setCurrent(screen);
    }

    @Override
    public void render() {
        // Screen logic runs before the stage acts and draws, so the frame shows this update's
        // state.
        BaseScreen.getCurrent().update();
        StageManager.render();
    }

    /**
     * The virtual stage size is fixed in create, so a new window size changes nothing.
     */
    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
        BaseScreen.getCurrent().pause();
    }

    @Override
    public void resume() {
        BaseScreen.getCurrent().resume();
    }

    @Override
    public void dispose() {
        // hide before dispose, as on a screen switch; only the screen shown now is disposed.
        BaseScreen.getCurrent().hide();
        BaseScreen.getCurrent().dispose();
    }
}
