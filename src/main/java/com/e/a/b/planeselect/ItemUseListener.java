/*
 * Claims the reward of the achievement at itemIndex when its button is clicked. It empties the
 * plane select screen's level list, claims the reward, rebuilds the list and its listener, shows a
 * toast naming the reward and saves.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.core.engine.SaveStore;
import com.game.app.core.engine.SoundManager;
import com.jalvivio.config.Achievement;
import com.jalvivio.config.Tip;
import com.jalvivio.config.UiDialogs;

        // Claims an achievement reward, rebuilds the list and saves

        final class ItemUseListener extends ClickListener {
            final PlaneSelectScreen parent;
            private final Button button;
            private final int itemIndex;

            ItemUseListener(PlaneSelectScreen parent, Button button, int itemIndex) {
                this.parent = parent;
                this.button = button;
                this.itemIndex = itemIndex;
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The old rows are cleared before the claim, so the list is rebuilt from an empty
                // group after the achievement's state has changed.
                parent.levelGroup.clear();
                SoundManager.playSound("crystal.ogg");

                // The reward text is read before claim(), so the toast shows the value fetched
                // before the claim.
                String rewardText = Achievement.get(itemIndex).getReward();
                Achievement.get(itemIndex).claim();

                parent.buildLevelList();
                // addListListener follows buildLevelList, so the listener is set up on the newly
                // built list.
                parent.addListListener();

                UiDialogs.showToast(Tip.get.getText() + rewardText);
                // Saving comes last, after the claim, so the stored state includes it.
                SaveStore.save();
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
