package com.talvodor.ui.plane;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.e.a.layout.actions.PooledFlash;
import com.game.app.core.engine.SoundManager;
import com.game.app.gameplay.entities.common.PoolableActor;
import com.game.hud.LevelManager;
import com.game.hud.StageManager;
import com.game.shooter.play.objects.items.ItemActor;
import com.game.shooter.play.objects.items.ItemType;
import com.jalvivio.config.AnimationData;
import com.jalvivio.config.BulletConfig;
import com.jalvivio.config.GameState;

/**
 * A plane on the stage. An enemy takes hp, score, drop and look from the enemy tables (setModel),
 * is moved and made to fire by its eScript action, is hit by player bullets, and on death scores,
 * explodes and drops its item. Planes set up with initialize (the player and its wings) fight on
 * the player's side instead.
 */
public class Enemy extends PoolableActor {
	protected boolean initialized;
	protected int planeIndex;
	protected int score;
	/** Item id left on death (enemy table "type"); 0 leaves none. */
	protected int drop;
	protected String deathSound;
	/** Dark copy of the plane drawn 30 px lower right; the player's sits in the stage background. */
	protected final Actor shadow = new Actor() {
		@Override
		public void draw(final Batch batch, final float parentAlpha) {
			final Enemy plane = Enemy.this;
			if (plane.isVisible()) {
				final float x = plane.getX();
				final float y = plane.getY();
				final Color color = plane.getColor();
				// Colour and position are borrowed and put back, so the plane itself draws
				// unchanged afterwards.
				final float r = color.r, g = color.g, b = color.b, a = color.a;
				plane.setX(x + 30.0f);
				plane.setY(y + 30.0f);
				// Black at 30% of the plane's alpha.
				color.set(0.0f, 0.0f, 0.0f, a * 0.3f);
				plane.draw(batch, parentAlpha);
				color.set(r, g, b, a);
				plane.setX(x);
				plane.setY(y);
			}
		}
	};

	/** The table "image" is the record index in the plane table (boss table for hidden ones). */
	public void setModel(final int id) {
		final com.jalvivio.config.Enemy config = com.jalvivio.config.Enemy.get(id);
		// image holds a number as text; anything else throws NumberFormatException.
		final int image = Integer.parseInt(config.getImage());
		final AnimationData look = config.isHidden() ? AnimationData.getBoss(image) : AnimationData.getEnemy(image);
		// Cleared so a pooled plane last used on the player's side scores and drops again.
		this.initialized = false;
		this.setFixedPosition(false);
		this.setHealth(config.getHp());
		// Taken after setHealth so full hp is the table's hp.
		this.maxHp = this.hp;
		this.score = config.getScore();
		this.drop = config.getType();
		this.setDeathEffect(config.isHidden() ? "bossdeath" : "boom_s");
		this.deathSound = config.isHidden() ? "boom_l.ogg" : "boom_s.ogg";
		// With no display name the plane keeps the animation it had.
		if (look.getDisplayName() != null) {
			this.setAnimation(look.getTypeId(), look.getDisplayName());
		}
		this.setHitboxes(look.getFrameRects());
		// The record's label names its weapons: a bullet-config list file.
		this.setConfig(BulletConfig.lookup(look.getLabel()));
	}

	/** Sets up a plane of the player's side, of kind n. */
	public void initialize(final int n) {
		this.initialized = true;
		this.setType(n);
	}

	/** Player-side plane kind; its bullets are friendly. */
	public final void setType(final int type) {
		this.planeIndex = type;
		this.setFixedPosition(true);
	}

	public final boolean canFire() {
		return this.isAlive();
	}

	/** Player bullets hit it only while it is alive and inside the screen (the stage is y-down). */
	public final boolean isTargetable() {
		// Enemies still above the top edge (y below 0) cannot be hit or bombed.
		return this.isAlive() && this.isVisible() && this.getY() >= 0.0f;
	}

	/** The hit spark where the last collision test found the overlap. */
	public void markHit() {
		StageManager.spawnParticle("hited", StageManager.getCrystalLayer(), this.getPivotX(), this.getPivotY(), false, true);
	}

	/** A laser shows the hit spark on every tenth tick only. */
	public final void setPulse(final boolean pulse) {
		if (pulse) {
			this.markHit();
		}
	}

	/** Armour taken off each bullet's power; the enemy tables carry none. */
	public int getHitPower() {
		return 0;
	}

	@Override
	public void onDeath() {
		// Player-side planes and ones already off the stage skip scoring, so a plane removed twice
		// scores once.
		if (this.initialized || this.getParent() == null) {
			return;
		}
		GameState.addKill();
		GameState.addDamage(this.score);
		LevelManager.addKill();
		this.showDeathEffect();
		SoundManager.playSound(this.deathSound);
		if (this.drop > 0) {
			final ItemActor item = (ItemActor) PoolableActor.create(ItemType.goods);
			item.setItemId(this.drop);
			item.setPosition(this.getX(), this.getY());
			// No delay: pulled in at 1200 px/s once the player is within 100 px.
			item.setMagnet(0.0f, 100, 1200);
			// Falls 1200 px over 8 s (150 px/s), then flashes; homing clears this fall.
			item.addAction(Actions.sequence(Actions.moveBy(0.0f, 1200.0f, 8.0f), PooledFlash.obtain()));
			StageManager.addEffect(item);
			StageManager.spawnParticle("diaobao", StageManager.getCrystalLayer(), this.getX(), this.getY(), false);
		}
		// Released last, after the drop has read this plane's position.
		this.release();
	}
}
