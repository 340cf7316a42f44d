/*
 * Leaves the strengthen screen on click, choosing the destination from StrengthenScreen.locked,
 * and tints its button gray while it is held. Apart from that check it matches BackListener2, with
 * the same sound and transition.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.Game;
import com.game.app.core.engine.SoundManager;
import com.game.app.engine.transition.CircleOutTransition;

        // Back button on the strengthen screen

        final class StrengthenBackListener extends ClickListener {
            final StrengthenScreen parent;
            private final Button button;

            /**
             * parent performs the screen change, and button is the actor tinted on touch.
             */
            StrengthenBackListener(StrengthenScreen parent, Button button) {
                this.parent = parent;
                this.button = button;
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("back.ogg");

                CircleOutTransition transition = CircleOutTransition.create(Interpolation.circleOut);
                // When the strengthen screen is locked, this clears the plane-select returning
                // flag and goes to the evaluation screen. Otherwise it goes back to the main menu.
                // Both branches use the same circle-out transition.
                if (StrengthenScreen.locked) {
                    // The returning flag is cleared before the evaluation screen is created, so
                    // that screen is built with the flag already false.
                    EvaluationScreen.returning = false;
                    parent.changeScreen(Game.createEvaluationScreen(), transition);
                } else {
                    parent.changeScreen(Game.createMainMenuScreen(), transition);
                }
                super.clicked(event, x, y);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Gray marks the press. ClickListener then calls clicked from inside touchUp,
                // after the button has been set white again.
                this.button.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                this.button.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }
        }
