/*
 * Built for stop: passes the node ids parsed from the command to the actor's stopNodes and returns
 * true on the same call.
 */
package com.e.a.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.e.a.layout.actions.ActorStep;
import com.game.app.gameplay.entities.common.PoolableActor;

final class StopNodesStep implements ActorStep {
    private final int[] bulletIds;

    StopNodesStep(int[] ids) {
        bulletIds = ids;
    }

    @Override
    public final boolean step(float delta, Actor actor) {
        ((PoolableActor)actor).stopNodes(this.bulletIds);
        return true;
    }
}
