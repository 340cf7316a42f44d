package com.game.app.core.engine;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.LongMap;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Trình quản lý âm thanh và nhạc nền.
 * Hỗ trợ phát nhạc, phát âm thanh, loop âm, tạm dừng/tiếp tục toàn cục,
 * và chống spam âm thanh bằng cooldown.
 */
public final class SoundManager {

    private static float musicVolume = 1f;
    private static float soundVolume = 1f;

    private static boolean musicMuted;
    private static boolean soundsMuted;

    /**
     * Each name is loaded once and the same Music is reused on later setMusic calls.
     */
    static ObjectMap<String, Music> musicCache = new ObjectMap<String, Music>();
    private static ObjectMap<String, Sound> soundCache = new ObjectMap<String, Sound>();
    private static LongMap<String> loopIds = new LongMap<String>(); // soundId -> soundName

    static ObjectMap<String, Float> soundCooldowns = new ObjectMap<String, Float>();
    static Music music;

    static {
        // Cập nhật cooldown âm thanh mỗi frame
        StageManager.setUpdater("soundUpdate", new SoundCooldownUpdater());
    }

    /** Tiếp tục phát nhạc nếu chưa bị tắt và đang không phát */
    public static void resumeMusic() {
        if (music != null && !musicMuted && !music.isPlaying()) {
            music.setVolume(musicVolume);
            // Looping is forced on every resume, whatever was set before.
            music.setLooping(true);
            music.play();
        }
    }

    /** Đặt nhạc mới (sử dụng cache nếu đã tồn tại) */
    public static void setMusic(String musicName) {
        // The old track stops, but the new one does not start here; resumeMusic starts it.
        stopMusic();
        if (!musicCache.containsKey(musicName)) {
            music = AssetLoader.loadMusic(musicName);
            musicCache.put(musicName, music);
        }
        music = musicCache.get(musicName);
    }

    /** Bật / tắt nhạc */
    public static void setMusicMuted(boolean muted) {
        musicMuted = muted;
        if (music != null) {
            if (musicMuted) {
                music.stop();
            } else {
                resumeMusic();
            }
        }
    }

    /** Dừng nhạc hiện tại */
    public static void stopMusic() {
        if (music != null) {
            music.stop();
        }
    }

    /** Tải âm thanh vào cache */
    public static void preloadSound(String soundName) {
        if (!soundCache.containsKey(soundName)) {
            soundCache.put(soundName, AssetLoader.loadSound(soundName));
        }
        // Luôn tải lại và ghi đè mục trong cache
        soundCache.put(soundName, AssetLoader.loadSound(soundName));
    }

    /** Bật / tắt tất cả âm thanh; khi tắt thì dừng mọi âm thanh đã tải */
    public static void setSoundsMuted(boolean muted) {
        soundsMuted = muted;
        if (soundsMuted) {
            // Only sounds already in the cache are stopped. Their cooldowns and loop ids are
            // cleared as well.
            for (String soundName : soundCache.keys()) {
                stopSound(soundName);
            }
        }
    }

    /** Tắt tất cả âm thanh (bao gồm cả nhạc nền) */
    public static void muteAll() {
        setMusicMuted(true);
        setSoundsMuted(true);
    }

    /** Phát một âm thanh (có cooldown chống spam) */
    public static long playSound(String soundName) {
        // Returns -1 when sounds are muted, the name is still cooling down, or no sound was found.
        // The cooldown starts before the lookup, so it blocks repeats for 0.1 s even then.
        if (!soundsMuted && !soundCooldowns.containsKey(soundName)) {
            soundCooldowns.put(soundName, 0f); // Bắt đầu cooldown
            Sound sound = getSound(soundName);
            if (sound != null) {
                return sound.play(soundVolume);
            }
        }
        return -1;
    }

    /** Phát âm thanh lặp lại liên tục */
    public static long loopSound(String soundName) {
        if (!soundsMuted && !soundCooldowns.containsKey(soundName)) {
            Sound sound = getSound(soundName);
            long id = sound.loop(soundVolume);
            // The id maps to the name so stopSound can drop the entry later.
            loopIds.put(id, soundName);
            soundCooldowns.put(soundName, 0f); // Chống lặp quá gần
            return id;
        }
        return -1;
    }

    /** Tạm dừng tất cả âm thanh và nhạc */
    public static void pauseAll() {
        if (music != null) music.pause();
        // Every cached Sound is paused, including ones that were not playing.
        for (Sound sound : soundCache.values()) {
            sound.pause();
        }
    }

    /** Tiếp tục tất cả âm thanh và nhạc */
    public static void resumeAll() {
        resumeMusic();
        for (Sound sound : soundCache.values()) {
            sound.resume();
        }
    }

    /** Dừng một âm thanh theo tên */
    public static void stopSound(String soundName) {
        // If the name is not cached, it is loaded first so it can be stopped.
        getSound(soundName).stop();
        soundCooldowns.remove(soundName);
        // One loop entry for this name is removed. When none is found, -1L is the key passed.
        loopIds.remove(loopIds.findKey(soundName, true, -1L));
    }

    /** Lấy âm thanh từ cache, tải nếu cần */
    private static Sound getSound(String soundName) {
        // Loads on first use, so any name may be played without preloading.
        if (!soundCache.containsKey(soundName)) {
            preloadSound(soundName);
        }
        return soundCache.get(soundName);
    }
}
