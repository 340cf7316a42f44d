/*
 * Buys an upgrade for the strengthen screen's selected slot for cost coins, and with too few coins
 * opens dialog 3 for that slot instead. On success it upgrades the slot, grants a shield with a
 * toast when slot 4 is selected, and refreshes the screen's info.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.core.engine.SoundManager;
import com.jalvivio.config.GameState;
import com.jalvivio.config.Tip;
import com.jalvivio.config.UiDialogs;

        // Upgrades the selected slot if enough coins are available, else opens dialog 3

        final class PurchaseListener extends ClickListener {
            final StrengthenScreen parent;
            private final Button button;
            private final int cost;

            PurchaseListener(StrengthenScreen parent, Button button, int cost) {
                this.parent = parent;
                this.button = button;
                this.cost = cost;
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("shield.ogg");
                // Exactly cost coins is enough: with 100 coins and a cost of 100 the check fails
                // and the upgrade runs.
                if (GameState.getCoins() < cost) {
                    parent.showDialog(StrengthenScreen.selectedIndex, 3);
                } else {
                    parent.upgrade(StrengthenScreen.selectedIndex);

                    // Only slot 4 also adds a shield through GameState and shows the shield toast,
                    // after upgrade has run.
                    if (StrengthenScreen.selectedIndex == 4) {
                        GameState.addShield();
                        UiDialogs.showToast(Tip.getShield1.getText());
                    }

                    // refreshInfo runs after the upgrade and any shield, so the info shown
                    // reflects both.
                    parent.refreshInfo();
                    super.clicked(event, x, y);
                }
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
