/*
 * Handles clicks on the menu's sound toggle: it plays the button sound, flips the stored sound
 * setting, and passes the new value to both the music and sound mute setters.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.jalvivio.config.GameState;
import com.game.app.core.engine.SoundManager;

final class SoundToggleListener extends ClickListener
{
    final MainMenuScreen screen;
    
    SoundToggleListener(final MainMenuScreen screen) {
        super();
        this.screen = screen;
    }
    
    @Override
    public final void clicked(final InputEvent inputEvent, final float n, final float n2) {
        SoundManager.playSound("button.ogg");
        GameState.setSoundOn(!GameState.isSoundOn());
        // Both mute setters receive the flipped setting itself, so one value decides muting for
        // music and effects alike.
        SoundManager.setMusicMuted(GameState.isSoundOn());
        SoundManager.setSoundsMuted(GameState.isSoundOn());
        super.clicked(inputEvent, n, n2);
    }
}
