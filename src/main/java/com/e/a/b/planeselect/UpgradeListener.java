/*
 * Opens dialog 1 for the strengthen screen's selected slot, but only once GameState reports unlock
 * 12. The click sound plays either way, so a locked button still makes a sound but opens nothing.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.core.engine.SoundManager;
import com.jalvivio.config.GameState;

        // Opens dialog 1 for the selected slot once unlocked

        final class UpgradeListener extends ClickListener {
            final StrengthenScreen parent;
            private final Button button;

            UpgradeListener(StrengthenScreen parent, Button button) {
                this.parent = parent;
                this.button = button;
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("shield.ogg");
                // super.clicked runs only inside this branch, after the dialog is shown.
                if (GameState.isUnlocked(12)) {
                    // The call has the same shape as PurchaseListener's, which asks for dialog 3
                    // when coins fall short.
                    parent.showDialog(StrengthenScreen.selectedIndex, 1);
                    super.clicked(event, x, y);
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The button turns gray on press and back to white in touchUp, and the tint
                // changes even when the unlock check stops the dialog.
                this.button.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                this.button.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }

        }
