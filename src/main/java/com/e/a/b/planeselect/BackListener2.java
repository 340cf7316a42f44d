/*
 * Sends the player from the plane select screen back to the main menu when its button is clicked,
 * and tints that button while it is held. ClickListener calls clicked from inside super.touchUp,
 * so the button is already white again when the screen change starts.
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

        // Back to the main menu from the plane select screen

        final class BackListener2 extends ClickListener {
            final PlaneSelectScreen parent;
            private final Button button;

            /**
             * Both references are kept for the listener's life: parent performs the screen change
             * and button is the actor tinted on press.
             */
            BackListener2(PlaneSelectScreen parent, Button button) {
                this.parent = parent;
                this.button = button;
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("back.ogg");
                // This always returns to the main menu with a circle-out transition. Unlike
                // StrengthenBackListener, it does not check a locked flag.
                parent.changeScreen(Game.createMainMenuScreen(), CircleOutTransition.create(Interpolation.circleOut));
                super.clicked(event, x, y);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Gray marks the press, and super.touchDown's result is returned so that
                // ClickListener tracks the touch and can count the later release as a click.
                this.button.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                this.button.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }
        }
