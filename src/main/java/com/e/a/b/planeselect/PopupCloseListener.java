/*
 * Deactivates the main menu's static popupLayer each time step runs and returns true; show() runs
 * it after a 0.8 s delay when no popup is due.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.e.a.layout.actions.ActorStep;

final class PopupCloseListener implements ActorStep
{
    final MainMenuScreen screen;
    
    PopupCloseListener(final MainMenuScreen screen) {
        super();
        this.screen = screen;
    }
    
    @Override
    public final boolean step(final float n, final Actor actor) {
        MainMenuScreen.popupLayer.setActive(false);
        return true;
    }
}
