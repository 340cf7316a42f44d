/*
 * Spawns a named particle effect on the crystal layer at the actor's position plus fixed offsets,
 * passing the mirror flag along, then returns true; an actor at (100, 200) with offsets 10 and -5
 * gets the effect at (110, 195).
 */
package com.e.a.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.e.a.layout.actions.ActorStep;
import com.game.app.gameplay.entities.common.PoolableActor;
import com.game.hud.StageManager;

final class AddEffectStep implements ActorStep {
    private final String effectName;
    private final int offsetX;
    private final int offsetY;
    private final boolean mirror;

    AddEffectStep(String name, int x, int y, boolean mirrored) {
        effectName = name;
        offsetX = x;
        offsetY = y;
        mirror = mirrored;
    }

    @Override
    public final boolean step(float delta, Actor actor) {
        PoolableActor target = (PoolableActor)actor;
        StageManager.spawnParticle(effectName, StageManager.getCrystalLayer(), target.getX() + this.offsetX, target.getY() + this.offsetY, mirror);
        return true;
    }
}
