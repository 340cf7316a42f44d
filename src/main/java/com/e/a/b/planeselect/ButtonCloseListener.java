/*
 * Closes the strengthen screen's open dialog: on click it plays a sound, detaches the dialog
 * group, hides the overlay and takes the overlay off the ui layer. ShieldButtonListener runs the
 * same three steps before it uses a tool, so any change to how the dialog closes has to be made in
 * both listeners.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.SoundManager;
import com.game.app.core.engine.StageManager;

        // Close the dialog

        final class ButtonCloseListener extends ClickListener {
            final StrengthenScreen parent;
            private final Button button;

            ButtonCloseListener(StrengthenScreen parent, Button button) {
                this.parent = parent;
                this.button = button;
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("button.ogg");
                // setVisible(false) and removeActor2 act on the same overlay actor, so it ends up
                // both hidden and detached from the ui layer.
                parent.dialogGroup.remove();
                parent.overlay.setVisible(false);
                StageManager.removeActor2(LayerType.ui, parent.overlay);
                super.clicked(event, x, y);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                this.button.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                this.button.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }
        }
