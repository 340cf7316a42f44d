/*
 * Drags the plane select screen's level list up and down. pan moves levelGroup by each finger
 * delta, fling stores the vertical speed in scrollVelocity, and on release the list snaps back if
 * it was dragged past either end.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

        // Scroll level list vertically with gesture recognition

        final class PanelGestureListener extends ActorGestureListener {
            final PlaneSelectScreen outer;

            PanelGestureListener(PlaneSelectScreen outer) {
                this.outer = outer;
            }

            @Override
            public void fling(InputEvent event, float velocityX, float velocityY, int button) {
                outer.scrollVelocity = velocityY;
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                // There are no limits while dragging: the list follows the finger 1:1 and is only
                // corrected in touchUp.
                outer.levelGroup.setY(outer.levelGroup.getY() + deltaY);
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Above the top rest y of 262, the list slides back there in 0.3 s. The lower
                // limit is 262 - (levelCount - 6) * rowHeight, so 10 levels of 80 px rows give 262
                // - 320 = -58. Both moves also set x to 44.
                if (outer.levelGroup.getY() > 262f) {
                    outer.levelGroup.addAction(Actions.moveTo(44f, 262f, 0.3f));
                } else if (outer.levelGroup.getY() <= 262 - (outer.levelCount - 6) * outer.rowHeight) {
                    outer.levelGroup.addAction(
                            Actions.moveTo(44f, 262 - (outer.levelCount - 6) * outer.rowHeight, 0.3f));
                }
            }

        }
