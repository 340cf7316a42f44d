/*
 * Makes slot index the strengthen screen's selected slot on touch. It moves the selection frame
 * onto that slot, swaps the two slot groups' order, makes the new slot opaque and refreshes the
 * info. Touching the slot that is already selected only plays the sound.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.game.app.core.engine.SoundManager;

        // Choose a slot to equip as active

        final class SlotSelectListener extends InputListener {
            final StrengthenScreen parent;
            private final int index;

            SlotSelectListener(StrengthenScreen parent, int index) {
                this.parent = parent;
                this.index = index;
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundManager.playSound("button.ogg");

                if (StrengthenScreen.selectedIndex != index) {
                    // If no slot is chosen yet, -1 is turned into 0 first, so the slotGroups
                    // lookup in swapActor gets a valid index.
                    if (StrengthenScreen.selectedIndex == -1) {
                        StrengthenScreen.selectedIndex = 0;
                    }
                    StrengthenScreen.selectedFrame.setVisible(true);
                    // The frame is offset from the slot's stored position, so a slot at (100, 200)
                    // gets its frame at (87, 192).
                    StrengthenScreen.selectedFrame.setPosition(StrengthenScreen.positions[index][0] - 13, StrengthenScreen.positions[index][1] - 8);
                    StrengthenScreen.levelsGroup.swapActor(StrengthenScreen.slotGroups[StrengthenScreen.selectedIndex], StrengthenScreen.slotGroups[index]);
                    StrengthenScreen.selectedIndex = index;
                    StrengthenScreen.slotGroups[index].setColor(1, 1, 1, 1);
                    parent.refreshInfo();
                }

                // Returning true for every touch keeps this listener receiving the touchUp.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
            }
        }
