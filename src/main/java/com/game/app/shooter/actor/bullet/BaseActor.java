/*
 * Per-frame logic for pooled bullets: recycle releases actors outside the play area, then
 * fixedPosition bullets damage the first overlapping enemy while the others resolve a player hit
 * through a shield charge or a lost life. setLayer loads a Bullet config into the hitbox row and
 * clears the hit flags, so it must come before any collision check.
 */
package com.game.app.shooter.actor.bullet;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;
import com.game.app.Game;
import com.game.app.engine.actors.effects.EffectActor;
import com.e.a.layout.actions.ShakeAction;
import com.game.app.core.engine.Haptics;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.SoundManager;
import com.game.app.gameplay.entities.common.ActionNode;
import com.game.app.gameplay.entities.common.PoolableActor;
import com.talvodor.ui.plane.Enemy;
import com.talvodor.ui.plane.PlayerPlane;
import com.jalvivio.config.Achievement;
import com.jalvivio.config.Bullet;
import com.jalvivio.config.GameState;
import com.game.hud.HudOverlay;
import com.game.hud.StageManager;

public abstract class BaseActor extends PoolableActor {
	protected boolean hitting;
	protected boolean rotating;
	protected boolean locked2;

	public BaseActor() {
		hitboxes = new int[1][4];
	}
	
	@Override
	public void recycle() {
		super.recycle();
		
		// Bounds are x in [-100, 780] and y in [-100, 948); a y of exactly 948 already counts as
		// outside, and the actor is released before any collision work.
		boolean active = !(getX() < -100) &&
			!(getX() > 780) &&
			!(getY() < -100) &&
			!(getY() >= 948);
		
		if (!active) {
			release();
			return;
		}

		// Once hitting is set, no further hit is tested until setLayer clears it.
		if (!hitting) {
			if (fixedPosition) {
				seekTarget();
			} else if (!StageManager.getPlayer().isInvincible()) {
				PlayerPlane plane = StageManager.getPlayer();
				
				if (plane.getHp() > 0 && collidesWith(plane)) {
					plane.addAction(ShakeAction.create(LayerType.sprite));
					EffectActor effect = StageManager.spawnParticle(
						"user_hited", StageManager.getEffectScrollLayer(), 
						240f, 424f, false);
					effect.setTransform(true);
					// Stretches the hit flash by screenHeight/800, e.g. 1.06 on an 848-high
					// screen.
					effect.setScaleY(Game.screenHeight * 1f / 800f);

					long[] pattern = {100, 500};
					if (!GameState.isSoundOn()) {
						Haptics.vibrate(pattern);
					}

					AdditiveGroup effectLayer = StageManager.getCrystalLayer();
					
					// A shield charge absorbs the hit; this branch does not call explode, so the
					// bullet is not consumed here.
					if (GameState.getShieldCount() > 0) {
						//shield effect
						GameState.useShield();
						plane.updateShield();
						PlayerPlane.showUseShield();
						plane.startPowerBoost();
						plane.setFlashTimer(1);
						StageManager.spawnParticle("useshield", effectLayer, plane.getX(), plane.getY(), false);
						SoundManager.playSound("shield.ogg");
					} else {
						//player lost a life
						explode();
						Achievement.unlock(6);
						StageManager.spawnParticle("boom_m",
							effectLayer, plane.getX(), plane.getY(), false);
						plane.refreshWings();
						plane.setVisible(false);
						SoundManager.playSound("boom_m.ogg");
						plane.setLayerIndex(3);

						// With a life left, one is spent and the plane respawns; at zero the plane
						// takes 100 damage and popup 2 opens, or popup 3 with the gift panel flag
						// set when rewardMode is nonzero.
						if (GameState.getLives() > 0) {
							GameState.loseLife();
							plane.setLayerIndex(1);
							plane.setLayerIndex(1);
							HudOverlay.refreshProgressIcons();
							plane.respawn();
							plane.loseLife();
						} else {
							plane.damage(100);
							plane.setLayerIndex(2);
							plane.setDepth(0);
							if (HudOverlay.rewardMode == 0) {
								HudOverlay.showPopup(2);
							} else {
								HudOverlay.giftPanelOpen = true;
								HudOverlay.showPopup(3);
							}
							plane.setPosition(340f, Game.screenHeight + 100);
						}
						plane.resetWings();
					}
				}
			}
		}

		//check for collisions with bullets
		if (fixedPosition && finished) {
			Group enemies = StageManager.getBulletLayer();
			SnapshotArray children = enemies.getChildren();
			// Scans last to first; the break limits each actor to cancelling one bullet-layer
			// actor and calling onExpire once per frame.
			for (int i = children.size - 1; i >= 0; i--) {
				BaseActor enemy = (BaseActor) children.get(i);
				if (finished && collidesWith(enemy)) {
					enemy.release();
					onExpire();
					break;
				}
			}
		}		
	}

	public void launch() {}
	
	public final void faceMoveDirection() {
		if (rotating) {
			// Example: angle 90 gives rotation 0 with fixedPosition and -180 without.
			setRotation(getAngle() - (fixedPosition ? 90 : 270));
		}
	}

	public void seekTarget() {
		if (StageManager.getPlayer().isControllable()) {
			Group enemies = StageManager.getEnemyLayer();
			SnapshotArray children = enemies.getChildren();
			for (int i = children.size - 1; i >= 0; i--) {
				Enemy enemy = (Enemy) children.get(i);
				if (enemy.isTargetable() && collidesWith(enemy)) {
					hitting = true;
					enemy.markHit();
					// Damage is groupId minus the enemy's hit power, floored at 0; e.g. 30 against
					// 40 deals 0. The first match found from the last child ends the search.
					enemy.damage(Math.max(getGroupId() - enemy.getHitPower(), 0));
					explode();
					return;
				}
			}
		}
	}

	public void onExpire() {
		release();
	}

	public void playFireSound() {
		if (fixedPosition) {
			// Only these layer ids play a sound; 15 and 16 play both.
			switch (layer) {
				case 22:
				case 23:
				case 34: 
					SoundManager.playSound("bullet2.ogg");
					break;
				case 15: 
				case 16: 
					SoundManager.playSound("bullet1.ogg");
					SoundManager.playSound("bullet2.ogg");
					break;
			}
		}
	}

	public void explode() {
		release();
	}

	@Override
	public final void setLayer(int index) {
		super.setLayer(index);
		hitting = false;
		locked2 = false;
		Bullet bullet = Bullet.get(index);
		applyBullet(bullet);
		
		hitboxes[0][0] = bullet.getSpeed();
		hitboxes[0][1] = bullet.getPower();
		hitboxes[0][2] = bullet.getWidth();
		hitboxes[0][3] = bullet.getHeight();
		setDepth(bullet.getRange());
		rotating = bullet.isPiercing();
	}

	public void applyNode(ActionNode node) {
		setDuration(node.getNodeData().getDuration());
	}

	public void applyBullet(Bullet type) {
		String textures = type.getName();
		// Type 0 shows an animation named by the config, type 1 a text label; any other type sets
		// neither.
		if (type.getType() == 0) {
			setAnimation(textures, "");
		} else if (type.getType() == 1) {
			setLabelText(textures);
		}
	}
}
