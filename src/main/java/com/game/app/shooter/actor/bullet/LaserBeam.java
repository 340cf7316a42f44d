/*
 * Continuous beam pinned to its owner: recycle moves the beam and its two effects to the owner's
 * node offset and adds the frame time to firingTime. seekTarget passes each enemy to collidesWith,
 * which damages overlaps directly when piercing, or else records the nearest hit and shortens len
 * so seekTarget damages only that enemy. draw tiles a scrolling texture over len, and release
 * stops the looping sound and both effects.
 */
package com.game.app.shooter.actor.bullet;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;
import com.game.app.engine.actors.effects.EffectActor;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.SoundManager;
import com.game.app.gameplay.entities.common.ActionNode;
import com.game.app.gameplay.entities.common.PoolableActor;
import com.talvodor.ui.plane.Enemy;
import com.jalvivio.config.Bullet;
import com.jalvivio.config.Geometry;
import com.game.hud.StageManager;

public class LaserBeam extends BaseActor{
	/**
	 * Three vertically flipped copies of one region: [0] is the scrolled head piece, [1] the full
	 * tile, [2] the trailing piece; draw resizes [0] and [2] each frame.
	 */
	AtlasRegion[] regions = new AtlasRegion[3];
	int shotCount;
	private EffectActor fireEffect;
	private EffectActor hitEffect;
	private ActionNode node;
	int scroll = 0;
	int scrollRate = 5;
	private PoolableActor closest;
	private float len;
	private float firingTime;
	private boolean piercing;
	
	private void initRegions(AtlasRegion region) {
		for (int i = 0; i < regions.length; i++) {
			regions[i] = new AtlasRegion(region);
			regions[i].flip(false, true);
		}
	}
	
	/**
	 * Frame damage is the rise in the integer tick count, floored at 0: power 10, firingTime 1.3
	 * and delta 0.05 give 13 - 12 = 1, while 1.25 gives 12 - 12 = 0.
	 */
	private int calcDamage(PoolableActor enemy) {
		int power = getGroupId() - ((Enemy) enemy).getHitPower();
		int totalTicks = (int) (firingTime * power);
		int currentTicks = (int) (power * (firingTime - com.game.app.core.engine.StageManager.getDeltaTime()));
		return Math.max(totalTicks - currentTicks, 0);
	}
	
	@Override
	public final void recycle() {
		// Base culling and a possible seekTarget run before firingTime and the position are
		// updated for this frame.
		super.recycle();

		firingTime += com.game.app.core.engine.StageManager.getDeltaTime();
		// Offset from the current position to the anchor; applying it to the beam and both effects
		// keeps them attached as the owner moves.
		float[] lt = node.getOwner().getCorners(node.getOffsetX(), node.getOffsetY());
		float offsetX = lt[0] - getX();
		float offsetY = lt[1] - getY();

		moveBy(offsetX, offsetY);
		if (hitEffect != null) {
			hitEffect.moveBy(offsetX, offsetY);
		}
		if (fireEffect != null) {
			fireEffect.moveBy(offsetX, offsetY);
		}
	}

	@Override
	public final void launch() {
	}

	@Override
	public final void seekTarget() {
		// len restarts at full screen height each scan, so a beam that hits nothing spans the
		// screen.
		len = com.game.app.core.engine.StageManager.getScreenHeight();
		Group enemies = StageManager.getEnemyLayer();
		SnapshotArray children = enemies.getChildren();

		closest = null;
		for (int i = children.size - 1; i >= 0; i--) {
			Enemy enemy = (Enemy) children.get(i);
			collidesWith(enemy);
		}
		PoolableActor target = closest;
		if (!piercing) {
			//stop at the first enemy encountered
			if (target != null) {
				shotCount++;
				shotCount %= 10;
				((Enemy) target).setPulse(shotCount == 0);
				target.damage(calcDamage(target));
				if (hitEffect != null) {
					hitEffect.setVisible(true);
					hitEffect.setPosition(getX(), getY() - len);
				}
			} else {
				hitEffect.setVisible(false);
			}
		}
	}
	
	@Override
	public final void playFireSound() {
		SoundManager.loopSound("laser.ogg");
	}
	
	@Override
	public final void applyNode(ActionNode node) {
		len = com.game.app.core.engine.StageManager.getScreenHeight();
		super.applyNode(node);
		piercing = node.getNodeData().isCanThrough();
		this.node = node;
		firingTime = 0;
		
		String hitEffectName = null;
		TextureAtlas atlas = AssetLoader.loadAtlas("sucai.pack");
		switch (layer) {
			case 17: {
				hitEffectName = "laser_hited";
				initRegions(atlas.findRegion("laser1"));
				scrollRate = 25;
				break;
			}
			case 29: {
				hitEffectName = "laser_hited";
				initRegions(atlas.findRegion("laser2"));
				scrollRate = 25;
				break;
			}
			case 25:
			case 26:
			case 37: {
				hitEffectName = "laser_hited_red2";
				initRegions(atlas.findRegion("laser3"));
				scrollRate = 15;
				break;
			}
			case 27:
			case 28: {
				hitEffectName = "laser_hited_red";
				initRegions(atlas.findRegion("laser3"));
				scrollRate = 15;
				break;
			}
		}

		fireEffect = StageManager.spawnParticle("laser_fire",
			StageManager.getScrollLayer(), getX(), getY(), true);
		hitEffect = StageManager.spawnParticle(hitEffectName,
			StageManager.getCrystalLayer(), 0, 0, true);
		hitEffect.setVisible(false);

		// Layer 26 draws at half width, 27 at three quarters, 25 and 37 at a quarter.
		switch (layer) {
			case 26: {
				setScaleX(.5f);
				break;
			}
			case 27: {
				setScaleX(.75f);
				break;
			}
			case 25:
			case 37: {
				setScaleX(.25f);
				break;
			}
		}
	}
	
	@Override
	public final void applyBullet(Bullet type) {
	}

	@Override
	public final boolean collidesWith(PoolableActor enemy) {
		if (enemy.isAssigned()) {
			return false;
		}

		boolean result = false;
		for (int[] hitbox : hitboxes) {
			if (hitbox[2] > 0 && hitbox[3] > 0) {
				Geometry.transformQuad(this, hitbox, this.selfCorners);

				for (int[] otherBox : enemy.getHitboxes()) {
					if (otherBox[2] > 0 && otherBox[3] > 0) {
						Geometry.transformQuad(enemy, otherBox, otherCorners);
						if (polygonOverlap(hitbox, enemy)) {
							// A piercing beam damages and marks the first overlapping enemy box
							// and returns at once, leaving closest untouched.
							if (piercing) {
								enemy.damage(calcDamage(enemy));
								((Enemy) enemy).markHit();
								return true;
							}
							float distance = distanceAlongBeam(enemy, otherBox);
							// The first hit is always recorded, then a hit nearer than the current
							// len replaces it; e.g. len 800 and a hit at 300 make len 300.
							if (closest == null || distance < len) {
								closest = enemy;
								len = distance;
							}
							result = true;
						}
					}
				}
			}
		}
		return result;
	}
	
	// distance along the beam to the enemy's hitbox, clamped to [1, 10000]
	private float distanceAlongBeam(PoolableActor enemy, int[] bounds) {
		float dx, dy;
		float[] center;
		float distance, angle;
		
		if (enemy.containsPoint(getX(), getY(), bounds)) {
			return 1;
		}

		// Integer division: a width of 5 gives a half of 2.
		dx = bounds[2] / 2;
		dy = bounds[3] / 2;
		center = enemy.getCorners(dx + bounds[0], dy + bounds[1]);
		dx = center[0] - getX();
		dy = center[1] - getY();
		distance = (float) Math.sqrt(dx * dx + dy * dy);
		// acos gives 0 to 180 degrees; mirroring when dy > 0 yields a full-circle bearing.
		angle = (float) Math.acos(dx / distance) * MathUtils.radiansToDegrees;
		if (dy > 0) {
			angle = 360 - angle;
		}
		// Projects onto the beam with sin(bearing + rotation): a centre 300 straight below (dx 0,
		// dy -300) at rotation 0 gives sin 90 = 1, so 300.
		return Math.min(Math.max(MathUtils.sinDeg(angle + getRotation()) * distance, 1), 10000);
	}
	
	@Override
	public void act(float delta) {
		this.scroll = (this.scroll + this.scrollRate) % this.regions[1].getRegionHeight();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color tint = batch.getColor().cpy(); // 1.9.12 returns the batch's live color, 0.9.x a copy
		batch.setColor(getColor());

		int unit1 = regions[1].getRegionHeight();
		int unit2 = regions[1].getRegionWidth();
		int x = (int) (getX() - unit2 / 2);
		// Length beyond the head is split into whole tiles and a leftover: len 300, scroll 20 and
		// tile 64 give 4 tiles and 24 pixels.
		int full = (int) ((len - scroll) / unit1);
		int remainder = (int) ((len - scroll) % unit1);

		scroll = Math.min(scroll, (int) len);
		if (scroll > 0) {
			// The head shows the last scroll rows of the tile just past the origin, so the pattern
			// seems to move as scroll grows.
			regions[0].setRegionY(regions[1].getRegionY() + unit1 - scroll);
			regions[0].setRegionHeight(scroll);
			batch.draw(regions[0], x, getY() - scroll, unit2 / 2, unit1, unit2,
				scroll, getScaleX(), 1, 0);
		}
		for (int i = 0; i < full; i++) {
			batch.draw(regions[1], x, getY() - unit1 - scroll - i * unit1,
				unit2 / 2, unit1, unit2, unit1, getScaleX(), 1, 0);
		}
		if (remainder > 0) {
			regions[2].setRegionHeight(remainder);
			batch.draw(regions[2], x, getY() - scroll - full * unit1 - remainder,
				unit2 / 2, unit1, unit2, remainder, getScaleX(), 1, 0);
		}
		batch.setColor(tint);
	}

	@Override
	public final boolean release() {
		// Stops the sound looped by playFireSound and both particles before the base release.
		SoundManager.stopSound("laser.ogg");
		if (hitEffect != null) {
			hitEffect.stop();
			hitEffect = null;
		}
		if (fireEffect != null) {
			fireEffect.stop();
			fireEffect = null;
		}
		return super.release();
	}
}
