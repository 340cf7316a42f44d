package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.Game;
import com.game.app.engine.transition.FadeTransition;

        // Shows the second page, or proceeds to the plane unlock screen once it is visible

        final class ChoiceToggleListener extends ClickListener {
            final ChoiceScreen screen;
            private final Button button;

            ChoiceToggleListener(ChoiceScreen screen, Button button) {
                this.screen = screen;
                this.button = button;
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The second page's visibility acts as the state. The first press fades it in, and
                // a press once it is visible moves on to the plane unlock screen.
                if (screen.altPanel.isVisible()) {
                    screen.changeScreen(Game.createPlaneUnlockScreen(), FadeTransition.create(0.2f));
                } else {
                    // The second page becomes visible only after a 0.1 s delay. A tap within that
                    // delay queues the fade actions again instead of changing screen.
                    screen.mainPanel.addAction(Actions.fadeOut(0.5f));
                    // Disables touch on the second page as it is revealed.
                    screen.altPanel.setTouchEnabled(false);
                    screen.altPanel.addAction(Actions.sequence(Actions.delay(0.1f), Actions.visible(true), Actions.fadeIn(0.5f)));
                }
                super.clicked(event, x, y);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The button is gray while pressed and white again in touchUp.
                this.button.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                this.button.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }
        }
