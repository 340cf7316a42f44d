/*
 * Moves one node of the actor, found by id through getNode, to the x and y offsets from a
 * moveShooter command, and returns true; getNode is called once per axis.
 */
package com.e.a.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.e.a.layout.actions.ActorStep;
import com.game.app.gameplay.entities.common.PoolableActor;

final class MoveShooterStep implements ActorStep {
    private final int shooterId;
    private final int x;
    private final int y;

    MoveShooterStep(int id, int posX, int posY) {
        shooterId = id;
        x = posX;
        y = posY;
    }

    @Override
    public final boolean step(float delta, Actor actor) {
        ((PoolableActor)actor).getNode(this.shooterId).setOffsetX(this.x);
        ((PoolableActor)actor).getNode(this.shooterId).setOffsetY(this.y);
        return true;
    }
}
