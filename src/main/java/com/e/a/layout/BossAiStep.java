/*
 * Sets the AI name on the actor, which must be a BossPlane or the cast throws ClassCastException,
 * and returns true.
 */
package com.e.a.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.e.a.layout.actions.ActorStep;
import com.game.app.shooter.actor.plane.BossPlane;

final class BossAiStep implements ActorStep {
    private final String aiName;

    BossAiStep(String name) {
        aiName = name;
    }

    @Override
    public final boolean step(float delta, Actor actor) {
        ((BossPlane)actor).setAiName(this.aiName);
        return true;
    }
}
