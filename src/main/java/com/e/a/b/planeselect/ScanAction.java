/*
 * A step that spawns the scan particle effect into the detail panel at a fixed point when run
 * through DelegateAction.
 */
package com.e.a.b.planeselect;

import com.game.app.engine.actors.effects.EffectFactory;
import com.e.a.layout.actions.ActorStep;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class ScanAction implements ActorStep {
	private final EffectFactory scanAction;
	private final Group scanGroup;
    private final float startX;
    private final float startY;
    
    ScanAction(EffectFactory eff, Group group,float x){
    	scanAction = eff;
        scanGroup = group;
        startX = x;
        // y is fixed at 124 in the panel's coordinates; only x comes from the caller, which passes
        // 214.5 for the 433-wide panel.
        startY = 124f;
    }
    @Override
    public final boolean step (final float delta, final Actor actor) {
    	scanAction.spawnInto(scanGroup, startX, startY);
	    return true;
    }
}
