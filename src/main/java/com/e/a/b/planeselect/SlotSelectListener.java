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

                // Tapping the slot that is already selected only plays the sound.
                if (com.e.a.b.planeselect.StrengthenScreen.selectedIndex != index) {
                    // With no prior selection (-1), slot 0 is the swap partner. The first tap
                    // therefore swaps slot 0's group with the tapped one.
                    if (com.e.a.b.planeselect.StrengthenScreen.selectedIndex == -1) {
                        com.e.a.b.planeselect.StrengthenScreen.selectedIndex = 0;
                    }
                    com.e.a.b.planeselect.StrengthenScreen.selectedFrame.setVisible(true);
                    // The frame sits 13 left of and 8 below the slot position. index must be a
                    // valid row of both positions and slotGroups.
                    com.e.a.b.planeselect.StrengthenScreen.selectedFrame.setPosition(com.e.a.b.planeselect.StrengthenScreen.positions[index][0] - 13, com.e.a.b.planeselect.StrengthenScreen.positions[index][1] - 8);
                    com.e.a.b.planeselect.StrengthenScreen.levelsGroup.swapActor(com.e.a.b.planeselect.StrengthenScreen.slotGroups[com.e.a.b.planeselect.StrengthenScreen.selectedIndex], com.e.a.b.planeselect.StrengthenScreen.slotGroups[index]);
                    // selectedIndex is updated only after the swap, because the swap needs the old
                    // index.
                    com.e.a.b.planeselect.StrengthenScreen.selectedIndex = index;
                    com.e.a.b.planeselect.StrengthenScreen.slotGroups[index].setColor(1, 1, 1, 1);
                    parent.refreshInfo();
                }

                // Returning true claims the touch, so InputListener delivers touchUp to this
                // listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
            }
        }
