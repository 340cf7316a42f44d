/*
 * Closes the strengthen screen's dialog the same way ButtonCloseListener does. It then uses one
 * reward tool, picked from StrengthenScreen.flipped and the tier given at construction.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.RewardManager;
import com.game.app.core.engine.SoundManager;
import com.game.app.core.engine.StageManager;

        // Closes the dialog and uses the tool for the flipped state or the given tier

        final class ShieldButtonListener extends ClickListener {
            private final Button button;
            final StrengthenScreen parent;
            private final int tier;

            ShieldButtonListener(StrengthenScreen parent, Button button, int tier) {
                this.parent = parent;
                this.button = button;
                this.tier = tier;
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.playSound("shield.ogg");
                // The dialog is closed before any tool is used, so useTool runs with the dialog
                // already gone.
                parent.dialogGroup.remove();
                parent.overlay.setVisible(false);
                StageManager.removeActor2(LayerType.ui, parent.overlay);

                // The flipped flag overrides tier: when it is set, tool 14 is used whatever the
                // tier. SlideRightListener sets this flag and SlideLeftListener clears it.
                if (StrengthenScreen.flipped) {
                    RewardManager.useTool(14);
                } else {
                    // Tiers 0 and 3 use tool 5 and tier 1 uses tool 6. Any other tier, such as 2,
                    // closes the dialog and uses no tool.
                    if (tier == 0 || tier == 3) {
                        RewardManager.useTool(5);
                    }
                    if (tier == 1) {
                        RewardManager.useTool(6);
                    }
                }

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
