/*
 * Homing bullet steered by a SteerAction toward a target picked at launch. Layers 18 and 33 also
 * pass the player's x and a y of -100, end with a delayed flash instead of an immediate release,
 * and keep an unfrozen label; layer 18 also keeps a lock marker on its live target, which recycle,
 * explode and release stop.
 */
package com.game.app.shooter.actor.bullet;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.app.engine.actors.effects.EffectActor;
import com.e.a.layout.actions.PooledFlash;
import com.e.a.layout.actions.PooledSequence;
import com.e.a.layout.actions.SteerAction;
import com.game.app.gameplay.entities.common.ActionNode;
import com.game.app.gameplay.entities.common.PoolableActor;
import com.game.hud.StageManager;

public class TrackingShot extends BaseActor {
	SteerAction mover;
	protected EffectActor lockEffect;

	@Override
	public final void recycle() {
		if (layer == 18) {
			PoolableActor target = mover.getTarget();
			// The marker shows only while the target lives and this bullet has not hit; otherwise
			// it is stopped and dropped so a later lock spawns a new one.
			if (target != null && !hitting && target.isAlive()) {
				float x = mover.getTargetX();
				float y = mover.getTargetY();
				if (lockEffect == null) {
					lockEffect = StageManager.spawnParticle(
						"lock", StageManager.getScrollLayer(), x, y, false);
				} else {
					lockEffect.setPosition(x, y);
				}
			} else if (lockEffect != null) {
				lockEffect.stop();
				lockEffect = null;
			}
		}
		// The marker update runs before the base culling and collision pass, which may release
		// this bullet.
		super.recycle();
	}

	@Override
	public final void launch() {
		PoolableActor tracking = StageManager.pickTarget(!fixedPosition);
		if (layer == 18 || layer == 33) {
			mover = SteerAction.create(tracking,
				StageManager.getPlayer().getX(), -100,
				speed, angle, turnRate, duration);
		} else {
			mover = SteerAction.create(tracking, speed, angle, turnRate, duration);
		}
		PooledFlash cmdFlash = PooledFlash.obtain();
		addAction(PooledSequence.obtain(mover, cmdFlash));
	}

	@Override
	public final void explode() {
		float x = getX();
		float y = getY();
		// Other layers spawn an impact particle (only 22 and 23 have one) and release at once.
		if (layer != 18 && layer != 33) {
			AdditiveGroup effects = StageManager.getCrystalLayer();
			if (layer == 22) {
				StageManager.spawnParticle("lightball1_jz",
					effects, x, y, false);
			} else if (layer == 23) {
				StageManager.spawnParticle("lightball2_jz",
					effects, x, y, false);
			}
			release();
		} else {
			// Layers 18 and 33 stop moving, hide the label and flash after 0.4 seconds; the
			// explosion particle is rotated to 90 minus the travel angle.
			clearActions();
			label.setLabelShown(false);
			Action cmdDelay = Actions.delay(.4f);
			PooledFlash cmdFlash = PooledFlash.obtain();
			addAction(Actions.sequence(cmdDelay, cmdFlash));
			String particle = layer == 18 ? "fireball_boom" : "";
			EffectActor effect = StageManager.spawnParticle(
				particle, StageManager.getCrystalLayer(), x, y, false);
			effect.setRotation(90 - getAngle());
			if (lockEffect != null) {
				lockEffect.stop();
				lockEffect = null;
			}
		}
	}
	
	@Override
	public final void applyNode(ActionNode node) {
		super.applyNode(node);
		setTurnRate(node.getNodeData().getMaxDeltaDegree());
	}
	
	@Override
	public final void setLabelText(String textures) {
		super.setLabelText(textures);
		if (layer == 18 || layer == 33) {
			label.setLabelFrozen(false);
		}
	}
	
	@Override
	public final boolean release() {
		if (lockEffect != null) {
			lockEffect.stop();
			lockEffect = null;
		}
		return super.release();
	}
}
