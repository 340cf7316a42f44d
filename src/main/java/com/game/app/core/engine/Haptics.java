package com.game.app.core.engine;

import com.badlogic.gdx.Gdx;
import com.game.app.engine.core.StepListener;

/**
 * Device feedback: vibration, and the Back key, caught from the system and handed to the StepListener.
 */
public final class Haptics {
    private static StepListener listener;

    public static void setListener(StepListener stepListener) {
        listener = stepListener;
        // Without this, Back goes to the activity, whose onBackPressed does nothing.
        Gdx.input.setCatchBackKey(true);
    }

    public static void fireStep() {
        // Every Back press goes to whichever listener setListener set last.
        listener.onStep();
    }

    public static void vibrate(long[] pattern) {
        // -1 plays the pattern once without repeating. On Android the entries alternate wait and
        // vibrate times in milliseconds.
        Gdx.input.vibrate(pattern, -1);
    }
}
