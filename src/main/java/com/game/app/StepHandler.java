/*
 * Reacts to step events by starting a circle-out transition and then acting on Game.step. Most
 * values enter a screen through a static screen instance, passing it a newly built screen; two
 * show popups, and one opens the gift panel. Game.create registers this handler as the Haptics
 * listener.
 */
package com.game.app;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.app.engine.core.StepListener;
import com.game.app.engine.transition.CircleOutTransition;
import com.jalvivio.config.GameState;
import com.jalvivio.config.UiDialogs;
import com.e.a.b.planeselect.PlaneSelectScreen;
import com.e.a.b.planeselect.PlaneWheelScreen;
import com.e.a.b.planeselect.RankSelectScreen;
import com.e.a.b.planeselect.StageMapScreen;
import com.e.a.b.planeselect.StrengthenScreen;
import com.game.hud.StageManager;
import com.game.hud.HudOverlay;

final class StepHandler extends StepListener {
    final Game owner;

    StepHandler(Game game) {
        owner = game;
    }

    @Override
    public final void onStep() {
        // The transition starts for every step value, including values that match no case.
        CircleOutTransition.start(Interpolation.circleOut);
        switch (Game.step) {
            case 0: {
                PlaneSelectScreen.instance.enterScreen(Game.createMainMenuScreen());
                break;
            }
            case 1: {
                UiDialogs.showPopup(0);
                break;
            }
            case 2: {
                PlaneWheelScreen.instance.enterScreen(Game.createMainMenuScreen());
                break;
            }
            case 3: {
                // Step 3 passes a plane-wheel screen where the other screen steps pass a main-menu
                // screen.
                StageMapScreen.instance.enterScreen(Game.createPlaneWheelScreen());
                break;
            }
            case 4: {
                RankSelectScreen.instance.enterScreen(Game.createMainMenuScreen());
                break;
            }
            case 6: {
                // Steps 6 and 8 do nothing beyond the transition until GameState.isUnlocked(7)
                // holds.
                if (!GameState.isUnlocked(7)) break;
                StrengthenScreen.instance.enterScreen(Game.createMainMenuScreen());
                break;
            }
            case 7: {
                HudOverlay.toggleGiftPanel();
                // The panel scales to full size over 0.3 with elasticOut; the dimmer is then shown
                // and the StageManager paused.
                HudOverlay.giftPanel.addAction(Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.elasticOut));
                HudOverlay.dimmer.setVisible(true);
                StageManager.setPaused(true);
                break;
            }
            case 8: {
                if (!GameState.isUnlocked(7)) break;
                UiDialogs.showPopup(1);
                break;
            }
            default:
                break;
        }
    }
}
