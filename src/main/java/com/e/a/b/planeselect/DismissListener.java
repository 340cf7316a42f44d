package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.Game;
import com.game.app.core.engine.SoundManager;

        // Removes the panel and switches to the plane wheel

        final class DismissListener extends ClickListener {
            private final Group panel;

            DismissListener(Group panel) {
                this.panel = panel;
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The panel is removed before the switch. The switch goes straight through
                // PlaneUnlockScreen.instance with no transition.
                panel.remove();
                SoundManager.playSound("button.ogg");
                PlaneUnlockScreen.instance.showScreen(Game.createPlaneWheelScreen());
                super.clicked(event, x, y);
            }
        }
