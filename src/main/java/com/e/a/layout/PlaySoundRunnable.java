/*
 * Plays the sound named by a sound command through SoundManager each time the action runs.
 */
package com.e.a.layout;

import com.game.app.core.engine.SoundManager;

final class PlaySoundRunnable implements Runnable {
    private final String soundName;

    PlaySoundRunnable(String name) {
        soundName = name;
    }

    @Override
    public final void run() {
        SoundManager.playSound(soundName);
    }
}
