/*
 * Forwards scene2d gesture callbacks from the stage to a BaseScreen and drops the event data.
 * Positions, velocities, deltas, distances and pointer vectors never reach the screen. Only the
 * tap count is passed on, and longPress hands back the screen's boolean unchanged.
 */
package com.game.app.core.engine;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class StageGestureListener extends ActorGestureListener {

    /**
     * Receives every gesture; it is set once in the constructor and never replaced.
     */
    final BaseScreen screen;
    StageGestureListener(BaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void tap(InputEvent event, float x, float y, int count, int button) {
        // count is how many taps came in quick succession, so a double tap arrives as 2.
        screen.onTap(count);
    }

    @Override
    public final boolean longPress(Actor actor, float x, float y) {
        return screen.onLongPress();
    }

    @Override
    public final void fling(InputEvent event, float velocityX, float velocityY, int button) {
        screen.onFling();
    }

    @Override
    public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        screen.onPan();
    }

    @Override
    public final void zoom(InputEvent event, float initialDistance, float distance) {
        screen.onZoom();
    }

    @Override
    public final void pinch(InputEvent event, Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
        screen.onPinch();
    }

}
