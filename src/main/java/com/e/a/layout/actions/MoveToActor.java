/*
 * Moves an actor onto another actor at roughly a given speed, following the target if it moves
 * meanwhile.
 */
package com.e.a.layout.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class MoveToActor extends Action {
    private Actor target;
    private float speed;
    private float elapsed;
    private float duration;
    private float startX;
    private float startY;

    public static MoveToActor create(Actor target, float speed) {
        MoveToActor move = Actions.action(MoveToActor.class);
        move.target = target;
        move.startY = -20f;
        move.startX = 0f;
        move.speed = speed;
        move.elapsed = 0;
        return move;
    }

    @Override
    public boolean act(float delta) {
        boolean completed = false;

        // The travel time is fixed from the distance on the first call; a zero first delta leaves
        // elapsed at 0, so it is measured again next call.
        if (elapsed == 0) {
            float dx = actor.getX() - target.getX();
            float dy = actor.getY() - target.getY();
            duration = (float) Math.abs(Math.sqrt(dx * dx + dy * dy) / speed);
        }

        float timeLeft = duration - elapsed;

        // Once the time is used up the actor snaps exactly onto the target's position.
        if (timeLeft <= 0) {
            actor.setPosition(target.getX(), target.getY());
            completed = true;
        } else {
            // Each frame covers delta/timeLeft of the gap still left: distance 100 at speed 50
            // gives 2 s, and a 0.5 s first frame moves a quarter of the way.
            float moveX = (target.getX() - actor.getX()) * delta / timeLeft;
            float moveY = (target.getY() - actor.getY()) * delta / timeLeft;
            actor.moveBy(moveX, moveY);
            elapsed += delta;
        }

        return completed;
    }
}
