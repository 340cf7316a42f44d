/*
 * Runs from the stats panel's show sequence and builds the kill, coin and damage counters from the
 * current GameState values. Each counter is given a count-up action of the stored duration and is
 * added to the screen's shared panelGroup.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.jalvivio.config.GameState;
import com.game.app.engine.actors.CounterLabel;
import com.e.a.layout.actions.ActorStep;

final class FlyInCallback implements ActorStep {
	FlyInCallback(EvaluationScreen screen, float duration) {
		this.screen = screen;
		this.duration = duration;
	}

	@Override
	public final boolean step(float delta, Actor actor) {
		// The label is created showing the final value, but its CountTween resets it to the
		// counted value on its first step, so with a non-zero duration it visibly starts near
		// zero.
		CounterLabel killsLabel = new CounterLabel(MainMenuScreen.uiAtlas.findRegion("002"), GameState.getKills(), -8, (byte) 0);
		// Each label sits 10 pixels above its icon's y (55, 110 and 165) at x 190, to the right of
		// the icons at x 72.
		killsLabel.setPosition(190.0F, 65.0F);
		killsLabel.addAction(EvaluationScreen.buildCountAction(killsLabel, GameState.getKills(), this.duration));
		CounterLabel coinsLabel = new CounterLabel(MainMenuScreen.uiAtlas.findRegion("002"), GameState.getCoins(), -8, (byte) 0);
		coinsLabel.setPosition(190.0F, 120.0F);
		coinsLabel.addAction(EvaluationScreen.buildCountAction(coinsLabel, GameState.getCoins(), this.duration));
		CounterLabel damageLabel = new CounterLabel(MainMenuScreen.uiAtlas.findRegion("002"), GameState.getTotalDamage(), -8, (byte) 0);
		damageLabel.setPosition(190.0F, 175.0F);
		damageLabel.addAction(EvaluationScreen.buildCountAction(damageLabel, GameState.getTotalDamage(), this.duration));
		screen.panelGroup.addActor(killsLabel);
		screen.panelGroup.addActor(damageLabel);
		screen.panelGroup.addActor(coinsLabel);
		// true reports the step as finished, the same signal CountTween gives when it is done, so
		// the labels are built on a single step.
		return true;
	}

	final EvaluationScreen screen;
	private final float duration;
}
