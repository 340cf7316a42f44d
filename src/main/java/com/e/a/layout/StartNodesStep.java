/*
 * Built for shoot: passes the node ids parsed from the command to the actor's startNodes and
 * returns true on the same call.
 */
package com.e.a.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.e.a.layout.actions.ActorStep;
import com.game.app.gameplay.entities.common.PoolableActor;

final class StartNodesStep implements ActorStep {
    private final int[] bulletIds;

    StartNodesStep(int[] ids) {
        bulletIds = ids;
    }

    @Override
    public final boolean step(float delta, Actor actor) {
        ((PoolableActor)actor).startNodes(this.bulletIds);
        return true;
    }
}
