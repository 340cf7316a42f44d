/*
 * Relays scene2d input events to BaseScreen. Touch down and drag pass their coordinates, truncated
 * to int, and the pointer index. Touch up and the key events pass nothing from the event. Key
 * down, key up and the touch calls go to the given screen instance. Mouse moved, enter, exit,
 * scroll and key typed go to static BaseScreen methods. Boolean results are returned as they come.
 */
package com.game.app.core.engine;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class StageInputListener extends InputListener {

    final BaseScreen screen;
    StageInputListener(BaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true is what makes scene2d send the later touchDragged and touchUp for this
        // pointer; the int cast truncates toward zero, so 12.9 becomes 12 and -0.5 becomes 0.
        return screen.onTouchDown((int)x, (int)y, pointer);
    }

    @Override
    public final void touchDragged(InputEvent event, float x, float y, int pointer) {
        screen.onTouchDragged((int)x, (int)y, pointer);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        screen.onTouchUp();
    }

    @Override
    public final boolean mouseMoved(InputEvent event, float x, float y) {
        return BaseScreen.onMouseMoved();
    }

    @Override
    public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        BaseScreen.onEnter();
    }

    @Override
    public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        BaseScreen.onExit();
    }

    @Override
    public final boolean scrolled(InputEvent event, float x, float y, float amountX, float amountY) {
        return BaseScreen.onScrolled();
    }

    @Override
    public final boolean keyTyped(InputEvent event, char character) {
        return BaseScreen.onKeyTyped();
    }

    @Override
    public final boolean keyDown(InputEvent event, int keycode) {
        return screen.onKeyDown();
    }

    @Override
    public final boolean keyUp(InputEvent event, int keycode) {
        return screen.onKeyUp();
    }

}
