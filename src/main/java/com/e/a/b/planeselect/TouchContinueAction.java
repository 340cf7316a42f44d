/*
 * Spawns the touch-to-continue particle at x 240, 250 below the screen height, activates it, adds
 * it to the ui layer and returns true. With screenHeight 800 it sits at y 550. MenuScreen runs it
 * through a DelegateAction 1.2 s into the intro.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.app.Game;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.StageManager;
import com.game.app.engine.actors.effects.EffectActor;
import com.e.a.layout.actions.ActorStep;

final class TouchContinueAction implements ActorStep 
{
	TouchContinueAction(MenuScreen owner, Group group) {
		this.owner = owner;
		this.group = group;
	}

	final MenuScreen owner;
	private final Group group;

	@Override
	public boolean step(float delta, Actor actor) 
	{
		EffectActor touchContinue = com.game.hud.StageManager
				.findParticle("ui_touchcontinue").spawn(240.0F,
						Game.screenHeight - 250);
		touchContinue.setActive(true);
		StageManager.addActor2(LayerType.ui, touchContinue);
		return true;
	}
}
