/*
 * On touch, moves the image to 19 px left of and below the group's position and clears
 * StrengthenScreen.flipped, which makes ShieldButtonListener pick its tool by tier.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

        // On touch, moves the image onto the group and clears the flipped flag

        final class SlideLeftListener extends InputListener {
            final StrengthenScreen parent;
            private final Group group;
            private final Image image;

            SlideLeftListener(StrengthenScreen parent, Image image, Group group) {
                this.parent = parent;
                this.image = image;
                this.group = group;
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                image.setPosition(group.getX() - 19f, group.getY() - 19f);
                StrengthenScreen.flipped = false;
                // InputListener's touchDown returns false, so this listener gets no touchUp or
                // drag for the same touch.
                return super.touchDown(event, x, y, pointer, button);
            }
        }
