/*
 * Leaves the story screen on click: it resets the round through GameState and fades to the plane
 * wheel screen over 0.2 s. The button is tinted gray while pressed and white on release.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.Game;
import com.game.app.engine.transition.FadeTransition;
import com.jalvivio.config.GameState;

        // Continue button: resets the round and fades to the plane wheel

        final class StoryContinueListener extends ClickListener {
            final StoryScreen screen;
            private final Button button;

            StoryContinueListener(StoryScreen screen, Button button) {
                this.screen = screen;
                this.button = button;
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                FadeTransition transition = FadeTransition.create(0.2f);
                // The round is reset before Game.createPlaneWheelScreen() runs. Anything that screen
                // reads while being created therefore sees the reset state.
                GameState.resetRound();
                // The fade lasts 0.2 s, the same length ChoiceToggleListener uses to reach the
                // plane unlock screen.
                screen.changeScreen(Game.createPlaneWheelScreen(), transition);
                super.clicked(event, x, y);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                this.button.setColor(Color.GRAY);
                // super.touchDown's return value is passed on so that ClickListener tracks the
                // press. It then calls clicked from inside touchUp, after the tint has gone back
                // to white.
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                this.button.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }
        }
