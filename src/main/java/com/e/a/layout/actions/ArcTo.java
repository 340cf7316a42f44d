/*
 * Moves an actor along a circular arc between absolute points. begin fits a circle through the
 * actor's position, the middle point (x2, y2) and the end point (x1, y1), and picks the sweep that
 * passes the middle point. update sets the position outright from the interpolated angle, so any
 * other move on the actor during the arc is overwritten.
 */
package com.e.a.layout.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class ArcTo extends TemporalAction {
    private float x1, y1, x2, y2;
    private float cx, cy, radius;
    private float startX, startY;
    private float endAngle, startAngle, sweepAngle;

    public static ArcTo create(float x1, float y1, float x2, float y2, float duration,
                               Interpolation interpolation) {
        ArcTo transition = Actions.action(ArcTo.class);
        transition.x1 = x1;
        transition.y1 = y1;
        transition.x2 = x2;
        transition.y2 = y2;
        transition.setDuration(duration);
        transition.setInterpolation(interpolation);
        return transition;
    }

    @Override
    protected void begin() {
        startX = actor.getX();
        startY = actor.getY();
        // centre of the circle through the start point, (x2, y2) and the end point (x1, y1)
        float dx = x2 - startX;
        float dx1 = x1 - x2;
        float sumX = x2 + startX;
        float dy = y2 - startY;
        float dy1 = y1 - y2;
        float sumY = y2 + startY;
        // The three points must not be collinear and y2 must differ from startY, or a divisor is
        // zero. Example: start (0,0), middle (1,1), end (2,0) gives cx 4 / 4 = 1, cy 0 and radius
        // 1.
        cx = (((y1 + y2) * dy1 + (x1 + x2) * dx1) * dy - (sumY * dy + sumX * dx) * dy1) /
                ((dx1 * dy - dy1 * dx) * 2);
        cy = (dx * sumX + sumY * dy) / (2 * dy) + -dx * cx / dy;
        // radius
        radius = (float) Math.sqrt((cx - startX) * (cx - startX) + (cy - startY) * (cy - startY));
        // angles of the start, end and middle points decide the direction of the arc
        startAngle = (float) (Math.acos((startX - cx) / radius) * 180 / Math.PI);
        if (startY > cy)
            startAngle = 360 - startAngle;

        endAngle = (float) (Math.acos((x1 - cx) / radius) * 180 / Math.PI);
        if (y1 > cy)
            endAngle = 360 - endAngle;

        float middleAngle = (float) (Math.acos((x2 - cx) / radius) * 180 / Math.PI);
        if (y2 > cy)
            middleAngle = 360 - middleAngle;

        // In that example the start is 180, the end 0 and the middle 270, outside 0..180, so the
        // sweep is 360 - 180 + 0 = 180.
        if (endAngle >= startAngle) {
            if (middleAngle < startAngle || middleAngle > endAngle)
                sweepAngle = -(360 - endAngle + startAngle);
            else
                sweepAngle = (endAngle - startAngle);
        } else {
            if (middleAngle < endAngle || middleAngle > startAngle)
                sweepAngle = (360 - startAngle + endAngle);
            else
                sweepAngle = (endAngle - startAngle);
        }
    }

    @Override
    protected void update(float percent) {
        // At percent 0.5 the example angle is 270, giving (1 + cos 270, 0 - sin 270) = (1, 1).
        actor.setPosition(cx + radius * MathUtils.cosDeg(startAngle + sweepAngle * percent),
                cy - radius * MathUtils.sinDeg(startAngle + sweepAngle * percent));
    }

}
