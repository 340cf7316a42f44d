package com.e.a.layout.actions;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.app.gameplay.entities.common.PoolableActor;

/**
 * A SpeedAction that reflects its heading off a box. The box has its left edge at leftLimit, width
 * 680, its bottom at bottomLimit and the given height.
 */
public class BounceMove extends SpeedAction {

    protected float leftLimit,bottomLimit,height;
    protected float width;
    public static BounceMove create(float speed, float angle, float duration, float height) {
        BounceMove action = Actions.action(BounceMove.class);
        action.setSpeed(speed);
        action.setAngle(angle);
        action.setDuration(duration);
        action.setInterpolation(null);
        action.leftLimit = 0;
        action.bottomLimit = 0;
        action.width=680;
        action.height = height;
        return action;
    }

    @Override
    protected void updateRelative(float percentDelta) {
        super.updateRelative(percentDelta);
        PoolableActor entity=(PoolableActor) actor;
        float x=entity.getX();
        float y=entity.getY();
        //Horizontal flip
        if((x<leftLimit && angle>90 && angle<270) || (x+entity.getWidth()>leftLimit+width &&  (angle<90 || angle>270)))
            angle=(540-angle)%360;
        //Vertical flip
        if((y<bottomLimit && angle>0 && angle<180) || (entity.getHeight()+y>bottomLimit+ height && angle>180 && angle<360))
            angle=(360-angle);
    }

}
