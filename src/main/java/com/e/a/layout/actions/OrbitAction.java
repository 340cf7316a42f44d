/*
 * Fires shots from an ActionNode in rounds. Each shot leaves at the current angle and speed, after
 * which the angle grows by angleStep and the speed by speedDelta. loopCount shots make a round;
 * between rounds the base angle turns by roundAngleStep and the speed resets. timeLeft counts down
 * to the next shot, and the node's action is cleared when the pattern ends.
 */
package com.e.a.layout.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.game.app.gameplay.entities.common.ActionNode;
import com.game.app.gameplay.entities.common.PoolableActor;
import com.jalvivio.config.BulletConfig;
import com.jalvivio.config.ObjectPool;

/**
 * Every period seconds it fires the target at the current angle and speed, then steps both. After
 * loopCount shots it starts a new round, turned by roundAngleStep, after an extra interval.
 */
public class OrbitAction extends Action {
    /**
     * Instances are reused from this pool: create sets the settings and zeroes elapsed, and the
     * first act call resets the running state.
     */
    private static ObjectPool pool = ObjectPool.getOrCreate(OrbitAction.class, 200, true);
    private ActionNode target;
    private boolean finished;
    private float elapsed;
    private int repeats;
    private float interval;
    private int loopCount;
    private float period;
    private float roundAngleStep;
    private float angleStep;

    private float speedDelta;
    private float angle;
    private float baseAngle;
    private float speed;
    private float baseSpeed;
    private int loopsLeft;
    private float timeLeft;
    private boolean restartPending;

    private float getStartAngle() {
        BulletConfig config = target.getNodeData();
        // Example: degree 700 with an aim of 30 gives 700 + (30 - 640) + 360 = 450 in act, folded
        // to 90.
        float offset = !((PoolableActor) actor).isFixedPosition() && !(config.getDegree() <= 640) ? target.angleToTarget() - 640 : 0;
        return offset;
    }


    public static OrbitAction create(ActionNode target, int repeats, float interval, float roundAngleStep,
                                     int loopCount, float period, float angleStep, float speedDelta, float timeLeft) {
        OrbitAction action = (OrbitAction) pool.obtain();
        action.target = target;
        action.finished = false;
        action.elapsed = 0;
        action.repeats = repeats;
        action.interval = interval;
        action.roundAngleStep = roundAngleStep;
        action.loopCount = loopCount;
        action.period = period;
        action.angleStep = angleStep;
        action.speedDelta = speedDelta;
        action.timeLeft = timeLeft;
        action.setPool(pool);
        return action;
    }

    @Override
    public boolean act(float delta) {

        // Zero elapsed marks the first call, which reads the start angle and speed from the
        // node's config.
        if (elapsed == 0) {
            BulletConfig config = target.getNodeData();
            baseAngle = config.getDegree();
            angle = (baseAngle + getStartAngle() + 360) % 360;
            baseSpeed = speed = config.getSpeed();
            loopsLeft = loopCount;
            restartPending = false;
        }

        elapsed += delta;
        timeLeft -= delta;

        boolean isFirstShot = true;
        // repeats 0 and 1 both give one round, since 1 drops to 0 at the round's end and 0 is
        // never decremented; a negative repeats never reaches 0, so rounds keep coming.
        finished = repeats == 0 && loopsLeft == 0;

        // Fires every shot due this frame: with period 0.1 and timeLeft -0.25 it fires three shots
        // and leaves timeLeft at 0.05.
        while (!finished && timeLeft <= 0) {
            // A new round's angle is computed at its first shot, so getStartAngle reads the aim at
            // firing time rather than at the previous round's end.
            if (restartPending) {
                angle = (baseAngle + getStartAngle() + 360) % 360;
                restartPending = false;
            }
            target.fire(angle, speed);
            // tick runs once per frame that fires, however many shots the loop catches up.
            if (isFirstShot) {
                target.tick();
                isFirstShot = false;
            }

            angle = (angle + angleStep + 360) % 360;
            speed += speedDelta;
            timeLeft += period;

            if (loopsLeft > 0) {
                loopsLeft--;
                if (loopsLeft == 0) {
                    if (repeats > 0) {
                        repeats--;
                    }
                    if (repeats == 0) {
                        finished = true;
                    } else {
                        timeLeft += interval;
                        baseAngle = (baseAngle + roundAngleStep + 360) % 360;
                        speed = baseSpeed;
                        loopsLeft = loopCount;
                        restartPending = true;
                    }
                }
            }
        }

        if (finished) {
            target.clearAction();
        }

        return finished;
    }
}
