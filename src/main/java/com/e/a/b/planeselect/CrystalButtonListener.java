/*
 * Opens a strengthen-screen dialog when the crystal button is clicked, and tints the button gray
 * while pressed and white on release.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.core.engine.SoundManager;

        // Open crystal exchange dialog

        final class CrystalButtonListener extends ClickListener {
            final StrengthenScreen parent;
            private final Button button;

            CrystalButtonListener(StrengthenScreen parent, Button button) {
                this.parent = parent;
                this.button = button;
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("crystal.ogg");
                // PurchaseListener and UpgradeListener pass StrengthenScreen.selectedIndex, but
                // this listener always asks for dialog 0 with index 0, so the chosen slot does not
                // change what opens.
                parent.showDialog(0, 0);
                super.clicked(event, x, y);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The press is tinted, and super.touchDown's result is passed back so that
                // ClickListener can still detect the click.
                this.button.setColor(Color.GRAY);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                this.button.setColor(Color.WHITE);
                super.touchUp(event, x, y, pointer, button);
            }
        }
