/*
 * On touch, moves the image 9 px left of the target at the same height and sets
 * StrengthenScreen.flipped, which makes ShieldButtonListener use tool 14.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

        // On touch, moves the image next to the target and sets the flipped flag

        final class SlideRightListener extends InputListener {
            final StrengthenScreen parent;
            private final Image target;
            private final Image image;

            SlideRightListener(StrengthenScreen parent, Image image, Image target) {
                this.parent = parent;
                this.image = image;
                this.target = target;
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // For example, a target at (300, 120) puts the image at (291, 120).
                image.setPosition(target.getX() - 9, target.getY());
                StrengthenScreen.flipped = true;
                // InputListener returns false here, so no touchUp or drag follows for this touch.
                return super.touchDown(event, x, y, pointer, button);
            }
        }
