package com.game.app.engine.core;

/**
 * What the Back key does; Haptics holds the one in force and fires it.
 */
public abstract class StepListener {
    /**
     * Called when Back is pressed, on the listener Haptics holds at that moment.
     */
    public abstract void onStep();
}
