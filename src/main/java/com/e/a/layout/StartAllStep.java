/*
 * Built for shootAll: calls reloadWeapons on the actor, whatever the command's fields were, and
 * returns true.
 */
package com.e.a.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.e.a.layout.actions.ActorStep;
import com.game.app.gameplay.entities.common.PoolableActor;

final class StartAllStep implements ActorStep {
    @Override
    public final boolean step(float delta, Actor actor) {
        ((PoolableActor)actor).reloadWeapons();
        return true;
    }
}
