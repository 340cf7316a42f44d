package com.game.app.gameplay.entities.common;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.engine.actors.ActorCallback;

/**
 * Stateless, and one shared instance serves every actor. The actor passed in must be a
 * PoolableActor.
 */
final class PendingNameCallback implements ActorCallback
{
    @Override
    public final void invoke(final Actor actor) {
        ((PoolableActor)actor).refreshText();
    }
}
