/*
 * Per-frame hook given elapsed seconds; StageManager drops any returning true.
 */
package com.game.app.core.engine;

public interface FrameUpdater {
    boolean update(float deltaTime);
}
