package com.game.app.core.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.game.app.engine.transition.ScreenTransition;

/**
 * Base of every screen: lifecycle and input hooks (empty by default), and the switch to the next screen.
 */
public abstract class BaseScreen {
    /**
     * Null until the first setCurrent.
     */
    private static BaseScreen current;

    public static BaseScreen getCurrent() {
        return current;
    }

    /**
     * Hides and disposes the shown screen before the next one shows, since dispose clears the ui
     * layer and the step that show fills in. The next screen is current before its show runs, so a
     * show may itself switch again; nothing is touched after show returns.
     */
    public static void setCurrent(BaseScreen next) {
        BaseScreen old = current;
        // On the very first switch there is no old screen to close.
        if (old != null) {
            old.hide();
            old.dispose();
        }
        current = next;
        // The two listeners added below route the stage's input to next.
        StageManager.clearListeners();
        StageManager.getStage().getRoot().addListener(new StageInputListener(next));
        StageManager.getStage().getRoot().addListener(new StageGestureListener(next));
        // Runs last, after current and the input listeners already point at next.
        next.show();
    }

    public void setScreen(BaseScreen next) {
        setCurrent(next);
    }

    public void changeScreen(BaseScreen next) {
        setCurrent(next);
    }

    public void switchScreen(BaseScreen next) {
        setCurrent(next);
    }

    public void switchTo(BaseScreen next) {
        setCurrent(next);
    }

    public void showScreen(BaseScreen next) {
        setCurrent(next);
    }

    public void enterScreen(BaseScreen next) {
        setCurrent(next);
    }

    /**
     * Switches at once, then starts the transition as an overlay on the new screen.
     */
    public void changeScreen(BaseScreen next, ScreenTransition transition) {
        setCurrent(next);
        // Starts after next.show has returned, from the state that show built.
        transition.start();
    }

    public void switchScreen(BaseScreen next, ScreenTransition transition) {
        changeScreen(next, transition);
    }

    public void switchTo(BaseScreen next, ScreenTransition transition) {
        changeScreen(next, transition);
    }

    public void show() {
    }

    public void hide() {
    }

    public void dispose() {
    }

    public void pause() {
    }

    public void resume() {
    }

    /**
     * Called once per frame, before the stage acts and draws.
     */
    public void update() {
    }

    public boolean isGameScreen() {
        return false;
    }

    public boolean isMenuScreen() {
        return false;
    }

    /**
     * Returning false leaves the touch unhandled for other listeners.
     */
    public boolean onTouchDown(int x, int y, int pointer) {
        return false;
    }

    public void onTouchDragged(int x, int y, int pointer) {
    }

    public void onTouchUp() {
    }

    /**
     * Back fires the StepListener set through Haptics, which acts by Game.step.
     */
    public boolean onKeyDown() {
        if (Gdx.input.isKeyPressed(Keys.BACK)) {
            Haptics.fireStep();
            return true;
        }
        return false;
    }

    public boolean onKeyUp() {
        return false;
    }

    public void onTap(int count) {
    }

    public boolean onLongPress() {
        return false;
    }

    public void onFling() {
    }

    public void onPan() {
    }

    public void onZoom() {
    }

    public void onPinch() {
    }

    /**
     * Being static, these hooks cannot be overridden. A screen's method of the same name only
     * hides them.
     */
    public static boolean onMouseMoved() {
        return false;
    }

    public static void onEnter() {
    }

    public static void onExit() {
    }

    public static boolean onScrolled() {
        return false;
    }

    public static boolean onKeyTyped() {
        return false;
    }
}
