/*
 * Casts the finished actor to PoolableActor and applies its pending animation name through
 * refreshText; an actor of any other type throws ClassCastException.
 */
package com.game.app.gameplay.entities.common;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.core.anim.ActorCallback;

final class PendingNameCallback implements ActorCallback
{
    @Override
    public final void onFinished(final Actor actor) {
        ((PoolableActor)actor).refreshText();
    }
}
