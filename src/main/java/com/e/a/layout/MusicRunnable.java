/*
 * Sets the looping flag first. The track is then paused when pauseIfPlaying is set and it is
 * playing; otherwise play is called, which in libGDX also resumes a paused track. A null track
 * makes run do nothing.
 */
package com.e.a.layout;

import com.badlogic.gdx.audio.Music;

final class MusicRunnable implements Runnable {
    private final Music music;
    private final boolean loop;
    private final boolean pauseIfPlaying;

    MusicRunnable(Music track, boolean looping, boolean pause) {
        music = track;
        loop = looping;
        pauseIfPlaying = pause;
    }

    @Override
    public final void run() {
        if(this.music != null) {
            this.music.setLooping(this.loop);
            if((this.pauseIfPlaying) && (this.music.isPlaying())) {
                this.music.pause();
            }
            else {
                this.music.play();
            }
        }
    }
}
