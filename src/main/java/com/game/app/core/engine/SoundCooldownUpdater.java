package com.game.app.core.engine;

import java.util.Iterator;

/**
 * Cập nhật thời gian cooldown cho âm thanh mỗi frame.
 * Khi cooldown âm thanh vượt ngưỡng, sẽ bị loại khỏi danh sách.
 */
final class SoundCooldownUpdater implements FrameUpdater {

    /**
     * Runs every frame. A cooldown starts at 0 when the sound plays, so at 60 fps (delta about
     * 0.0167) it lasts about six frames.
     */
    @Override
    public final boolean update(float delta) {
        Iterator<String> it = SoundManager.soundCooldowns.keys().iterator();
        while (it.hasNext()) {
            String soundName = it.next();
            float cooldown = SoundManager.soundCooldowns.get(soundName);

            // Cộng thêm thời gian đã trôi qua
            cooldown += delta;

            // Nếu cooldown đã vượt ngưỡng 0.1 giây thì có thể phát lại âm thanh
            if (cooldown >= 0.1f) {
                it.remove();
            } else {
                // Cập nhật lại cooldown mới
                SoundManager.soundCooldowns.put(soundName, cooldown);
            }
        }

        return false; // Không gỡ bỏ updater khỏi StageManager
    }
}
