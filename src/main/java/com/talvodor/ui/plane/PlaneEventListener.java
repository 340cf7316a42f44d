/*
 * Animation-finished callback for a PlayerPlane. When the finished actor's name is "g_13" it
 * re-fires and reloads the plane's weapons, and after every finish it refreshes the plane's text.
 */
package com.talvodor.ui.plane;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.core.anim.ActorCallback;

final class PlaneEventListener implements ActorCallback {
    final PlayerPlane plane;

    PlaneEventListener(final PlayerPlane plane) {
        this.plane = plane;
    }

    @Override
    public final void onFinished(final Actor actor) {
        if (((PlayerPlane)actor).getName().equals("g_13")) {
            this.plane.fireBullets();
            this.plane.reloadWeapons();
        }
        this.plane.refreshText();
    }
}
