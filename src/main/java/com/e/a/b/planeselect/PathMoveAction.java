package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.e.a.layout.actions.ActorStep;
import com.game.app.engine.actors.effects.EffectActor;
import com.game.app.engine.actors.effects.EffectFactory;

/**
 * Moves an effect actor from path point index to index + 1; rankPositions needs an entry at index +
 * 1.
 */
final class PathMoveAction implements ActorStep {
    float elapsed;
    EffectActor movingActor;
    final StageMapScreen owner;
    private final EffectFactory actorFactory;
    private final int index;
    private final float duration;

    PathMoveAction(StageMapScreen owner, EffectFactory actorFactory, int index) {
        this.owner = owner;
        this.actorFactory = actorFactory;
        this.index = index;
        this.duration = 0.5f;
    }

    @Override // com.e.a.layout.actions.ActorStep
    public final boolean step(float delta, Actor host) {
        // On the first step the actor is spawned at the current path point and sent to the next one.
        if (this.elapsed == 0.0f) {
            // elapsed is still zero only on the first step, so the actor is created and queued to
            // move once.
            this.movingActor = this.actorFactory.createActor(this.owner.slotGroup, this.owner.rankPositions[this.index][0], this.owner.rankPositions[this.index][1]);
            this.movingActor.addAction(Actions.moveTo(this.owner.rankPositions[this.index + 1][0], this.owner.rankPositions[this.index + 1][1], this.duration));
            this.owner.slotGroup.addActor(this.movingActor);
        }
        this.elapsed += delta;
        // Reports done once the move time has passed, independent of the actor's own moveTo.
        return this.elapsed >= this.duration;
    }
}
