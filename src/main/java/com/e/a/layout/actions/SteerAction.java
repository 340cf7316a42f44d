/*
 * Homing move: SpeedAction moves the actor each frame, then the heading turns toward an aim point
 * by at most turnRate degrees per second. The aim point is a target actor's hitbox centre while
 * that target is alive and the player controllable. Without a target actor it is a fixed point,
 * and the stage is asked for a target each frame until one is found. Once a target is dropped the
 * heading stays as it was.
 */
package com.e.a.layout.actions;

import com.badlogic.gdx.math.MathUtils;
import com.game.hud.StageManager;
import com.game.app.shooter.actor.bullet.BaseActor;
import com.game.app.gameplay.entities.common.PoolableActor;
import com.jalvivio.config.ObjectPool;

public class SteerAction extends SpeedAction {
    private static ObjectPool pool = ObjectPool.forClass(SteerAction.class, 100);

    protected PoolableActor target;
    protected float targetX, targetY;
    protected float turnRate;
    protected boolean seekingTarget;

    protected int[] aimBox;

    /**
     * Float.MIN_VALUE in both coordinates marks that there is no fixed point to steer to.
     */
    public static SteerAction create(PoolableActor target, float speed, float angle, float turnRate, float duration) {
        return create(target, Float.MIN_VALUE, Float.MIN_VALUE, speed, angle, turnRate, duration);
    }

    public static SteerAction create(PoolableActor target, float x, float y, float speed, float angle, float turnRate, float duration) {
        SteerAction action = (SteerAction) pool.obtain();
        action.target = target;
        action.setSpeed(speed);
        action.setAngle(angle);
        action.turnRate = turnRate;
        action.setDuration(duration);
        action.setInterpolation(null);
        action.targetX = x;
        action.targetY = y;
        action.setPool(pool);
        return action;
    }

    public final PoolableActor getTarget() {
        return target;
    }

    public final float getTargetX() {
        return targetX;
    }

    public final float getTargetY() {
        return targetY;
    }

    @Override
    public void begin() {
        super.begin();
        // seekingTarget is true only when no target actor is given. Frames then steer to the fixed
        // point while picking a target from the stage.
        seekingTarget = target == null;
        // The actor must be a PoolableActor here and a BaseActor in updateRelative.
        PoolableActor poolableActor = (PoolableActor) actor;
        int[][] hitboxes = poolableActor.getHitboxes();
        // MathUtils.random(n) is inclusive, so any entry of the actor's hitbox list can be chosen
        // for aiming.
        aimBox = hitboxes[MathUtils.random(hitboxes.length - 1)];
    }

    @Override
    protected void updateRelative(float percentDelta) {
        super.updateRelative(percentDelta);
        BaseActor actor = (BaseActor) this.actor;
        float x = 0, y = 0;
        if (target != null) {
            boolean playerControllable = StageManager.getPlayer().isControllable();
            // Losing the target drops it. Later frames keep the last heading, since seekingTarget is
            // now false.
            if (!target.isAlive() || !playerControllable) {
                target = null;
                return;
            }
            seekingTarget = false;
            // aim at the centre of the chosen hitbox on the target
            float[] coords = target.getCorners(aimBox[0] + aimBox[2] / 2, aimBox[1] + aimBox[3] / 2);
            x = coords[0];
            y = coords[1];
            targetX = x;
            targetY = y;
        } else if (targetX == Float.MIN_VALUE && targetY == Float.MIN_VALUE) {
            return;
        } else if (seekingTarget) {
            // A target found here is tracked from the next frame; this frame still steers to the
            // fixed point.
            target = StageManager.pickTarget(!actor.isFixedPosition());
            x = targetX;
            y = targetY;
        } else {
            return;
        }
        // centre of this actor's first hitbox
        int[] box = actor.getHitboxes()[0];
        float[] corners = actor.getCorners(box[0] + box[2] / 2, box[1] + box[3] / 2);
        float centerX = corners[0], centerY = corners[1];

        float dis = (float) Math.sqrt((centerX - x) * (centerX - x) + (centerY - y) * (centerY - y));
        float cos = (x - centerX) / dis;
        // When the centres coincide the direction is undefined and the heading is kept.
        if (dis != 0) {
            float targetAngle = (float) (Math.acos(cos) * MathUtils.radiansToDegrees);
            // A point above the centre gets 360 minus the acos angle, matching SpeedAction's
            // negated y.
            if (y > centerY) {
                targetAngle = 360 - targetAngle;
            }

            float diff = targetAngle - this.angle;
            // Takes the shorter turn: heading 350 and target 10 give -340, which becomes +20.
            if (Math.abs(diff) > 180) {
                if (diff > 0) {
                    diff -= 360;
                } else {
                    diff += 360;
                }
            }
            // Example: turnRate 180 and a 0.02 s frame allow at most 3.6 degrees of turn.
            float maxRate = turnRate * getDuration() * percentDelta;
            if (Math.abs(diff) > maxRate) {
                if (diff > 0) {
                    diff = maxRate;
                } else {
                    diff = -maxRate;
                }
            }

            // The sum may leave 0..360; SpeedAction's next update folds it back into range.
            this.angle += diff;

            actor.setAngle(this.angle);
            actor.faceMoveDirection();
        }
    }
}
