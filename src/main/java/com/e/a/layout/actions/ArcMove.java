/*
 * Moves an actor along a circular arc as a relative move. begin fits a circle through the actor's
 * start position, a control offset and an end offset, then picks the signed sweep that passes the
 * control point. Each updateRelative turns the stored angle by the frame's share of that sweep and
 * moves the actor by the change in its point on the circle, so other relative moves on the same
 * actor still add up.
 */
package com.e.a.layout.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;

public class ArcMove extends MoveByAction {
    private float controlX, controlY;
    private float cx, cy, radius;
    private float startX, startY;
    private float angle, sweepAngle;

    /**
     * x1, y1 become the end offset held by MoveByAction and x2, y2 the control offset, both
     * relative to where the actor stands when the action begins.
     */
    public static ArcMove create(float x1, float y1, float x2, float y2, float duration,
            Interpolation interpolation) {
        ArcMove arcMove = Actions.action(ArcMove.class);
        arcMove.setAmount(x1, y1);
        arcMove.controlX = x2;
        arcMove.controlY = y2;
        arcMove.setDuration(duration);
        arcMove.setInterpolation(interpolation);
        return arcMove;
    }

    @Override
    protected void begin() {
        super.begin();

        startX = actor.getX();
        startY = actor.getY();

        // centre of the circle through the start, control and end points (control and end are relative to the start)
        float amountX = getAmountX();
        float amountY = getAmountY();
        float dx = amountX - controlX;
        float sumX = startX * 2 + controlX;
        float dy = amountY - controlY;
        float sumY = startY * 2 + controlY;
        // The three points must not be collinear and controlY must not be zero, or a divisor is
        // zero. Example: start (0,0), control (1,1), end (2,0) gives numerator 4 over divisor 4,
        // so cx 1, then cy 0 and radius 1.
        cx = (((amountX + startX * 2 + controlX) * dx + (amountY + startY * 2 + controlY) * dy) * controlY
                - (sumY * controlY + sumX * controlX) * dy) / ((dx * controlY - controlX * dy) * 2);
        cy = -controlX * cx / controlY + (sumY * controlY + controlX * sumX) / (2 * controlY);
        // radius
        radius= (float) Math.sqrt((cx-startX)*(cx-startX)+(cy-startY)*(cy-startY));
        // angles of the start, end and control points decide the direction of the arc
        float endX=startX+getAmountX();
        float endY=getAmountY()+startY;
        float controlPointX=controlX+startX;
        float controlPointY=controlY+startY;

        // acos gives 0 to 180, and a point above the centre gets 360 minus that, matching the
        // negated sine used when moving; in the example the start is 180, the end 0 and the
        // control 270.
        float startAngle= (float) (Math.acos((startX -cx)/radius)*180/Math.PI);
        if(startY>cy)
            startAngle=360-startAngle;

        float endAngle= (float) (Math.acos((endX -cx)/radius)*180/Math.PI);
        if(endY>cy)
            endAngle=360-endAngle;

        float controlAngle= (float) (Math.acos((controlPointX -cx)/radius)*180/Math.PI);
        if(controlPointY>cy)
            controlAngle=360-controlAngle;

        // In the example the end 0 is below the start 180 and the control 270 is outside 0..180,
        // so the sweep is 0 + (360 - 180) = 180, running up through 270.
        if(endAngle>=startAngle) {
            if(controlAngle<startAngle || controlAngle>endAngle)
                sweepAngle=-(360-endAngle+startAngle);
            else
                sweepAngle=(endAngle-startAngle);
        }
        else{
            if(controlAngle<endAngle || controlAngle>startAngle)
                sweepAngle=(endAngle+(360-startAngle));
            else
                sweepAngle=(endAngle-startAngle);
        }
        angle=startAngle;

    }

    @Override
    protected void updateRelative(float percentDelta) {
        float degree=sweepAngle*percentDelta;
        // Half the example sweep from 180 moves by (cos 270 - cos 180, -(sin 270 - sin 180)) = (1,
        // 1), onto the control point.
        float moveX= radius*(MathUtils.cosDeg(angle+degree)-MathUtils.cosDeg(angle));
        float moveY= -radius*(MathUtils.sinDeg(angle+degree)-MathUtils.sinDeg(angle));
        angle=(angle+degree+360)%360;
        actor.moveBy(moveX,moveY);
    }

}
