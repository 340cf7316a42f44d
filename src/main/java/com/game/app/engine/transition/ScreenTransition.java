package com.game.app.engine.transition;

/**
 * A visual overlay played over a screen switch: BaseScreen switches at once, then starts it.
 */
public abstract class ScreenTransition {
    /**
     * Called after the switch, so the overlay covers the new screen.
     */
    public abstract void start();
}
