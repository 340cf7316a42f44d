/*
 * Moves an actor along a heading at a speed, both of which can drift: speed changes by speedRate
 * and heading by angleRate per second, and reuse adds speed bounds that may reverse that change.
 * Subclasses steer by editing the protected angle between frames.
 */
package com.e.a.layout.actions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.RelativeTemporalAction;
import com.jalvivio.config.ObjectPool;

public class SpeedAction extends RelativeTemporalAction {
    private static ObjectPool pool = ObjectPool.forClass(SpeedAction.class, 800);

    protected float speed, speedRate;
    protected float angleRate;
    protected float angle;
    protected float maxSpeed;
    protected float minSpeed;
    protected boolean reverseOnLimit;
    protected boolean limited;

    public static SpeedAction create(float speed, float angle, float duration) {
        SpeedAction action = (SpeedAction) pool.obtain();
        action.speed = speed;
        action.speedRate = 0;
        action.angle = angle;
        action.angleRate = 0;
        action.setDuration(duration);
        action.setInterpolation(null);
        action.limited = false;
        action.setPool(pool);
        return action;
    }

    /**
     * Re-arms an action the caller already holds instead of obtaining one from the pool, and turns
     * on the speed bounds.
     */
    public static SpeedAction reuse(SpeedAction action, float speed, float speedRate, float minSpeed,
                                    float maxSpeed, boolean reverseOnLimit, float angle, float duration) {
        action.speed = speed;
        action.minSpeed = minSpeed;
        action.maxSpeed = maxSpeed;
        action.speedRate = speedRate;
        action.reverseOnLimit = reverseOnLimit;
        action.angle = angle;
        action.setDuration(duration);
        action.setInterpolation(null);
        action.angleRate = 0;
        action.limited = true;
        action.setPool(pool);
        return action;
    }

    public final void setSpeed(float speed) {
        this.speed = speed;
    }

    public final void setAngle(float angle) {
        this.angle = angle;
    }

    @Override
    protected void updateRelative(float percentDelta) {
        // With no interpolation this is the frame's seconds: duration 2 and percentDelta 0.01 give
        // 0.02, so speed 100 at angle 0 moves 2 along x.
        float duration = getDuration() * percentDelta;
        float x = speed * MathUtils.cosDeg(angle) * duration;
        // y is negated, so angle 90 moves toward negative y.
        float y = -speed * MathUtils.sinDeg(angle) * duration;
        speed = speed + speedRate * duration;
        // Only a limited action (reuse) clamps speed to its bounds.
        if (limited && (speed >= maxSpeed || speed <= minSpeed)) {
            // Example: bounds 50..200 with rate 100; speed 199 plus 2 becomes 201, is clamped to
            // 200 and, with reverseOnLimit, the rate turns to -100.
            speed = Math.min(Math.max(speed, minSpeed), maxSpeed);
            if (reverseOnLimit) {
                speedRate = -speedRate;
            }
        }
        angle = (angle + angleRate * duration + 360) % 360;
        actor.moveBy(x, y);
    }
}
