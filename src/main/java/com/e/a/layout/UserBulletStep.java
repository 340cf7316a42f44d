/*
 * Toggles player control from a userBullet command, acting on StageManager's player rather than
 * any actor. Enabling also reloads the player's weapons, while disabling only removes control.
 */
package com.e.a.layout;

import com.talvodor.ui.plane.PlayerPlane;
import com.game.hud.StageManager;

final class UserBulletStep implements Runnable {
    private final boolean enabled;

    UserBulletStep(boolean value) {
        enabled = value;
    }

    @Override
    public final void run() {
        PlayerPlane player = StageManager.getPlayer();
        if(this.enabled) {
            player.setControllable(true);
            player.reloadWeapons();
        }
        else {
            player.setControllable(false);
        }
    }
}
