/*
 * Three separate switches: paused skips act, so actions freeze while the children still draw;
 * setTouchEnabled and setActive set scene2d touchability; blocking makes hit return the layer
 * itself for any point, whatever the touchable flag, so no child gets the event.
 */
package com.game.app.core.engine;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * A Group that can be paused (drawn but not acted), made untouchable, or made to swallow every touch.
 */
public class Layer extends Group {
    private boolean paused;
    private boolean blocking;

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setTouchEnabled(boolean enabled) {
        setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
    }

    public void setActive(boolean active) {
        setTouchEnabled(active);
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    @Override
    public void act(float delta) {
        if (!paused) super.act(delta);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        return blocking ? this : super.hit(x, y, touchable);
    }
}
