/*
 * Builds screens and sets up the stage. create registers a StepHandler as the Haptics listener and
 * derives a virtual stage size from the window's aspect ratio. It passes that size to
 * StageManager.init with a black BorderRenderer, then opens the LoadingScreen and its splash. The
 * static factories build a new screen on each call, and StepHandler reads the static step, set
 * through setStep, to pick the next screen.
 */
package com.game.app;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.game.app.engine.core.BaseGame;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.Haptics;
import com.game.app.core.engine.StageManager;
import com.game.app.engine.actors.effects.EffectFactory;
import com.jalvivio.config.ObjectPool;
import com.e.a.b.planeselect.ChoiceScreen;
import com.e.a.b.planeselect.LevelScreen;
import com.e.a.b.planeselect.LoadingScreen;
import com.e.a.b.planeselect.MainMenuScreen;
import com.e.a.b.planeselect.MenuScreen;
import com.e.a.b.planeselect.PlaneSelectScreen;
import com.e.a.b.planeselect.PlaneWheelScreen;
import com.e.a.b.planeselect.EvaluationScreen;
import com.e.a.b.planeselect.PlaneUnlockScreen;
import com.e.a.b.planeselect.RankSelectScreen;
import com.e.a.b.planeselect.StageMapScreen;
import com.e.a.b.planeselect.StrengthenScreen;
import com.e.a.b.planeselect.StoryScreen;
import com.e.a.b.planeselect.Switchable;

public final class Game extends BaseGame {

    public static BaseScreen screenA;
    public static BaseScreen screenB;
    public static Switchable stageCache;
    public static Game instance;
    public static int screenHeight;
    /**
     * No case in StepHandler.onStep matches -1, so a step event before setStep only starts the
     * transition.
     */
    public static int step = -1;
    public static boolean paused;

    public static BaseScreen createMainMenuScreen() {
        return new MainMenuScreen();
    }

    public static void setStep(int s) {
        step = s;
    }

    public static BaseScreen createLevelScreen() {
        return new LevelScreen();
    }

    public static BaseScreen createLoadingScreen() {
        return new LoadingScreen();
    }

    public static BaseScreen createStrengthenScreen() {
        return new StrengthenScreen();
    }

    /**
     * Builds a new PlaneSelectScreen on each call.
     */
    public static BaseScreen createAchievementsScreen() {
        return new PlaneSelectScreen();
    }

    public static BaseScreen createPlaneWheelScreen() {
        return new PlaneWheelScreen();
    }

    public static BaseScreen createStageMapScreen() {
        return new StageMapScreen();
    }

    public static BaseScreen createRankSelectScreen() {
        return new RankSelectScreen();
    }

    public static BaseScreen createPlaneUnlockScreen() {
        return new PlaneUnlockScreen();
    }

    public static BaseScreen createEvaluationScreen() {
        return new EvaluationScreen();
    }

    public static BaseScreen createChoiceScreen() {
        return new ChoiceScreen();
    }

    public static BaseScreen createTitleScreen() {
        return new MenuScreen();
    }

    public static BaseScreen createEndScreen() {
        return new StoryScreen();
    }

    @Override
    public final void create() {
        float height = 848.0f;
        Haptics.setListener(new StepHandler(this));
        float width = Gdx.graphics.getWidth();
        float screenPixels = Gdx.graphics.getHeight();
        float ratio = width / screenPixels;
        float offset;
        // virtual stage size for the current aspect ratio
        if (ratio == 0.0f) {
            // A zero window width gives ratio 0; the stage then falls back to 480 by 848.
            width = 480.0f;
            offset = 0.0f;
        } else if (ratio < 0.0f) {
            width = 848.0f * ratio;
            offset = (480.0f - width) / 2.0f;
        } else if (ratio > 0.0f) {
            // Width is fixed at 480 and height follows the ratio: a 720 by 1280 window gives ratio
            // 0.5625, height 853.33 and screenHeight 853 after rounding. Only this branch writes
            // screenHeight.
            height = 480.0f / ratio;
            screenHeight = (int) (0.5f + height);
            width = 480.0f;
            offset = 0.0f;
        } else {
            // Reached only when ratio is NaN, as when both window sizes are zero; width stays as
            // read and height takes the window's own.
            height = screenPixels;
            offset = 0.0f;
        }
        StageManager.init(width, height, offset, new BorderRenderer(this, Color.BLACK));
        setScreen(new LoadingScreen());
        LoadingScreen.openSplash();
    }

    @Override
    public final void dispose() {
        System.out.println("############## gmain dispose");
        ObjectPool.dumpPoolInfo();
        EffectFactory.releaseAll();
        System.exit(0);
        super.dispose();
    }
}
