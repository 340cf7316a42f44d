package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalvivio.config.GameState;
import com.game.app.engine.actors.CounterLabel;
import com.e.a.layout.actions.ActorStep;

/**
 * One-shot step that adds the kills, coins and damage counters to the panel. Returning true ends
 * it after the first call.
 */
final class FlyInCallback implements ActorStep {
	FlyInCallback(PlaneSelectScreen3 planeselectscreen3, float paramFloat) {
		screen = planeselectscreen3;
		this.duration = paramFloat;
	}

	@Override
	public final boolean step(float paramFloat, Actor paramActor) {
		// Each label is built with its final value, and the count action resets it from 0 on its
		// first step.
		CounterLabel localSprite1 = new CounterLabel(MainMenuScreen.uiAtlas.findRegion("002"), GameState.getKills(), -8, (byte) 0);
		// The label heights 65, 120 and 175 are 10 px above the icons at 55, 110 and 165.
		localSprite1.setPosition(190.0F, 65.0F);
		Action localAction1 = PlaneSelectScreen3.buildCountAction(localSprite1, GameState.getKills(), this.duration);
		localSprite1.addAction(localAction1);
		CounterLabel localSprite2 = new CounterLabel(MainMenuScreen.uiAtlas.findRegion("002"), GameState.getCoins(), -8, (byte) 0);
		localSprite2.setPosition(190.0F, 120.0F);
		Action localAction2 = PlaneSelectScreen3.buildCountAction(localSprite2, GameState.getCoins(), this.duration);
		localSprite2.addAction(localAction2);
		CounterLabel localSprite3 = new CounterLabel(MainMenuScreen.uiAtlas.findRegion("002"), GameState.getTotalDamage(), -8, (byte) 0);
		localSprite3.setPosition(190.0F, 175.0F);
		Action localAction3 = PlaneSelectScreen3.buildCountAction(localSprite3, GameState.getTotalDamage(), this.duration);
		localSprite3.addAction(localAction3);
		// Add order only sets draw order; the labels do not overlap.
		screen.panelGroup.addActor(localSprite1);
		screen.panelGroup.addActor(localSprite3);
		screen.panelGroup.addActor(localSprite2);
		return true;
	}

	final PlaneSelectScreen3 screen;
	private final float duration;
}
