/*
 * Drives the player's aircraft: setup, movement clamping, item pickups, weapon levels,
 * transformation, shields, respawn and exit sequences. Every setPosition and moveBy call adds its
 * delta to a static pending sum. recycle writes that sum into a ten-slot ring buffer once per
 * call, and each wing replays an older slot so the escorts trail behind the plane. recycle also
 * counts down the power, boost, flash and invincibility timers that other methods start.
 * initialize must run first, because it builds the overlay container that shields and transform
 * effects are spawned into, and then calls setupPlane, which creates the wings.
 */
package com.talvodor.ui.plane;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.app.Game;
import com.game.app.engine.actors.effects.EffectActor;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.SoundManager;
import com.jalvivio.config.BulletConfig;
import com.jalvivio.config.GameState;
import com.jalvivio.config.Upgrade;
import com.jalvivio.config.UserConfig;
import com.game.hud.HudOverlay;
import com.game.hud.LevelManager;
import com.game.hud.StageManager;
import com.game.app.shooter.actor.bullet.AdditiveGroup;
import com.game.shooter.play.objects.items.ItemActor;

public class PlayerPlane extends Enemy {
	/**
	 * Shared by all instances. respawn sets it, and recycle clears it when invincibleTimer runs
	 * out.
	 */
	protected static boolean invincible;
	/**
	 * Next ring-buffer slot to write, always 0 to 9.
	 */
	private static int historyIndex;
	/**
	 * Number of slots that hold recorded deltas, capped at 10. A wing only moves once this reaches
	 * its delay.
	 */
	private static int historyCount;
	/**
	 * Movement summed since the last recycle call. recycle stores it and then resets it to zero.
	 */
	private static float pendingDeltaX;
	private static float pendingDeltaY;
	/**
	 * Shared effect layer added to each new overlay container. Pickup, shield-use and super
	 * effects are spawned into it.
	 */
	protected static AdditiveGroup flashEffect = new AdditiveGroup();
	public static final String[] planeTypes = { "airplane", "airplane2", "airplane3", "zuheji" };
	/**
	 * Offset of each wing from the plane, indexed by wing number. Entries come in mirrored pairs,
	 * for example wing 0 at (-60, -15) and wing 1 at (60, -15).
	 */
	private static final int[] wingOffsetX = { -60, 60, -80, 80, -45, 45 };
	private static final int[] wingOffsetY = { -15, -15, 25, 25, 55, 55 };
	/**
	 * Ring buffers of per-call movement deltas, indexed by historyIndex.
	 */
	private static float[] trailDeltaX = new float[10];
	private static float[] trailDeltaY = new float[10];
	/**
	 * Lag of each wing in recycle calls, used to pick which ring slot it replays.
	 */
	private static final int[] wingDelay = { 2, 2, 4, 4, 3, 3 };
	/**
	 * Seconds left at weapon level 4. When it runs out, recycle drops the level to 3.
	 */
	protected float powerTimer;
	protected float spawnDelay = 0.0f;
	/**
	 * Seconds of invincibility left. It is counted down only while invincible is set.
	 */
	protected float invincibleTimer = 0.0f;
	/**
	 * While positive, recycle collects bullets on each call. When it reaches zero, the background
	 * is shown again.
	 */
	protected float flashTimer;
	protected int[] bulletTypes;
	protected float recoilTimer;
	protected EffectActor superEffect;
	protected EffectActor shieldEffect;
	protected boolean transformed;
	protected EffectActor transformEffectLeft;
	protected EffectActor transformEffectRight;
	/**
	 * Seconds of blinking after setup, respawn or startPowerBoost. isPowerBoosted reports it.
	 */
	protected float powerBoostTimer;
	/**
	 * When false, recycle leaves powerTimer alone and reloadWeapons does nothing.
	 */
	protected boolean controllable = true;
	/**
	 * Overlay group that recycle keeps at the plane's position. It holds flashEffect plus the
	 * shield and transform effects.
	 */
	protected Group container;
	/**
	 * One wing per level cap, created by setupPlane. It is null before that and after release.
	 */
	protected Wing[] wings;

	public static void showUseShield() {
		StageManager.spawnParticle("useshield", flashEffect, 0.0f, 0.0f, false);
	}

	public static boolean isInvincible() {
		return invincible;
	}

	public PlayerPlane() {
		// A single hitbox slot, which setupPlane fills from UserConfig.
		this.hitboxes = new int[1][];
	}

	/**
	 * Refreshes the plane and its wings and stops current firing. It then sets a fire effect built
	 * from the first bullet type only. Only plane indexes 0 and 1 get a fire effect.
	 */
	final void fireBullets() {
		refreshWings();
		stopFiring();
		switch (planeIndex) {
			case 0: {
				this.setFireEffect("user_fire", new int[] { this.bulletTypes[0] });
				break;
			}
			case 1: {
				this.setFireEffect("user_firedian", new int[] { this.bulletTypes[0] });
				break;
			}
		}
	}

	/**
	 * Releases every wing and drops the array, so the next setupPlane builds a fresh set.
	 */
	private void releaseWings() {
		if (wings != null) {
			for (Wing wing : wings) {
				wing.release();
			}
			wings = null;
		}
	}

	/**
	 * Adds to the pending delta that the next recycle call records.
	 */
	private static void accumulateTrail(final float dx, final float dy) {
		pendingDeltaX += dx;
		pendingDeltaY += dy;
	}

	/**
	 * For plane index 3 the flag is not stored; the weapons are re-fired and reloaded instead,
	 * while the effects below still play. Turning on spawns two copies of the effect named by
	 * plane index, for example index 0 gives "transforming1", with the second flipped by scaleX
	 * -1. Turning off expects both copies to exist from an earlier call with true.
	 */
	private void setTransformed(final boolean transformed) {
		if (planeIndex == 3) {
			this.fireBullets();
			this.reloadWeapons();
		}
		else {
			this.transformed = transformed;
		}
		if (transformed) {
			if (planeIndex != 3) {
				// PlaneEventListener re-fires and reloads when an animation finishes under the
				// name g_13.
				this.setAnimation("g_13", (byte) 2);
				this.setBaseAnimation("g_8");
			}
			StageManager.spawnParticle("transform", PlayerPlane.flashEffect, 0.0f, 0.0f, false);
			SoundManager.playSound("transform.ogg");
			final String effectName = "transforming" + (planeIndex + 1);
			this.transformEffectLeft = StageManager.spawnParticle(effectName, this.container, 0.0f, 0.0f, true);
			(this.transformEffectRight = StageManager.spawnParticle(effectName, this.container, 0.0f, 0.0f, true)).setScaleX(-1.0f);
		}
		else {
			if (planeIndex != 3) {
				this.setAnimation("g_13", (byte) 3);
				this.setBaseAnimation("g_3");
			}
			this.transformEffectLeft.release();
			this.transformEffectRight.release();
			this.transformEffectLeft = null;
			this.transformEffectRight = null;
		}
	}

	@Override
	public final void recycle() {
		super.recycle();
		if (this.controllable) {
			// The power timer ticks only while the plane is controllable. Once it is spent, level
			// 4 falls back to 3 and the transformation ends.
			if (this.powerTimer > 0.0f) {
				this.powerTimer -= Gdx.graphics.getDeltaTime();
			}
			else if (GameState.getWeaponLevel() == 4) {
				GameState.setWeaponLevel(3);
				this.setTransformed(false);
			}
		}
		// Records this call's movement, then advances the write index.
		if (PlayerPlane.historyCount < 10) {
			++PlayerPlane.historyCount;
		}
		PlayerPlane.trailDeltaX[PlayerPlane.historyIndex] = PlayerPlane.pendingDeltaX;
		PlayerPlane.trailDeltaY[PlayerPlane.historyIndex] = PlayerPlane.pendingDeltaY;
		PlayerPlane.pendingDeltaX = (PlayerPlane.pendingDeltaY = 0.0f);
		PlayerPlane.historyIndex = (PlayerPlane.historyIndex + 1) % 10;
		// Each wing replays the plane's movement from a few frames earlier.
		for (int i = 0; i < this.wings.length; ++i) {
			final int wingDelay = (PlayerPlane.wingDelay[i]);
			// Skips wings whose slot has not been written since the last reset.
			if (wingDelay <= PlayerPlane.historyCount) {
				// Example: this call's delta went to slot 4, so historyIndex is now 5. A delay of
				// 2 gives (5 + 10 - 2) % 10 = 3, the delta from the previous call. The +10 keeps
				// the result non-negative when the index wraps.
				final int slot = (PlayerPlane.historyIndex + 10 - wingDelay) % 10;
				this.wings[i].moveBy(PlayerPlane.trailDeltaX[slot], PlayerPlane.trailDeltaY[slot]);
			}
		}
		if (this.powerBoostTimer > 0.0f) {
			this.powerBoostTimer -= Gdx.graphics.getDeltaTime();
			this.powerBoostTimer = Math.max(0.0f, this.powerBoostTimer);
			// The remaining time in twentieths of a second, modulo 10, runs 0 to 9. Its distance
			// from 5 therefore runs 0 to 5, giving alpha 0.5 to 1.0 with a half-second period.
			// Example: 1.23 s gives 24 % 10 = 4, then |5 - 4| = 1, so alpha is 0.6.
			final int value = Math.abs(5 - (int) (this.powerBoostTimer * 20.0f) % 10);
			if (this.powerBoostTimer > 0.0f) {
				this.setColor(1.0f, 1.0f, 1.0f, value / 10.0f + 0.5f);
			}
			else {
				// Restores full opacity on the call where the boost runs out.
				this.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			}
		}
		if (this.flashTimer > 0.0f) {
			StageManager.collectBulletsInBounds();
			if ((this.flashTimer -= Gdx.graphics.getDeltaTime()) <= 0.0f) {
				LevelManager.setBackgroundVisible(true);
			}
		}
		// The overlay follows the plane on each call, so the shield and transform effects stay
		// attached.
		this.container.setPosition(this.getX(), this.getY());
		if (PlayerPlane.invincible) {
			this.invincibleTimer -= Gdx.graphics.getDeltaTime();
			if (this.invincibleTimer <= 0.0f) {
				PlayerPlane.invincible = false;
				// Weapons are reloaded at the moment invincibility ends.
				this.reloadWeapons();
			}
		}
	}

	public final boolean isControllable() {
		return this.controllable;
	}

	public final Group getOverlay() {
		return this.container;
	}

	public final void updateShield() {
		// A shield is created only if none exists. It is removed once the shield count reaches 0.
		if (GameState.getShieldCount() > 0 && this.shieldEffect == null) {
			this.shieldEffect = StageManager.spawnParticle("shield", this.container, 0.0f, 0.0f, true);
		}
		else if (GameState.getShieldCount() <= 0) {
			this.removeShield();
		}
	}

	public final void removeShield() {
		if (this.shieldEffect != null) {
			this.shieldEffect.release();
			this.shieldEffect = null;
		}
	}

	/**
	 * Snaps the wings to their fixed offsets and clears the history, so deltas recorded before the
	 * jump are not replayed.
	 */
	public final void resetWings() {
		for (int i = 0; i < this.wings.length; ++i) {
			this.wings[i].setPosition(this.getX() + PlayerPlane.wingOffsetX[i], this.getY() + PlayerPlane.wingOffsetY[i]);
		}
		PlayerPlane.historyCount = 0;
		PlayerPlane.historyIndex = 0;
		PlayerPlane.pendingDeltaY = 0.0f;
		PlayerPlane.pendingDeltaX = 0.0f;
	}

	public final float getPowerTimer() {
		return this.powerTimer;
	}

	/**
	 * Brings the plane back invincible for 3 s with a 5 s blink, base weapons and no
	 * transformation, and releases any transform effects. The move target is computed after
	 * setPosition, so the action is moveBy(0, -300): after a 1 s delay the plane glides from (340,
	 * 948) to (340, 648) over 2 s.
	 */
	public final void respawn() {
		PlayerPlane.invincible = true;
		this.setVisible(true);
		this.setHealth(100);
		GameState.resetWeaponLevel();
		this.fireBullets();
		this.setAnimation("g_3");
		this.setBaseAnimation(null);
		this.transformed = false;
		this.powerTimer = 0.0f;
		if (this.transformEffectLeft != null) {
			this.transformEffectLeft.release();
			this.transformEffectRight.release();
			this.transformEffectLeft = null;
			this.transformEffectRight = null;
		}
		this.setPosition(340.0f, 948.0f);
		StageManager.resetParallax(this);
		this.invincibleTimer = 3.0f;
		this.addAction(Actions.sequence(
				Actions.delay(1.0f),
				Actions.moveBy(340.0f - this.getX(), 648.0f - this.getY(), 2.0f, Interpolation.pow3Out)));
		this.powerBoostTimer = 5.0f;
	}

	public final void loseLife() {
		// Shield count comes from upgrade 4's level. updateShield then adds or removes the shield to
		// match.
		GameState.setShieldCount(Upgrade.upgrades[4].getLevel());
		this.updateShield();
	}

	/**
	 * A shorter blink than the 5 s set by respawn and setupPlane. recycle counts it down.
	 */
	public final void startPowerBoost() {
		this.powerBoostTimer = 3.0f;
	}

	public final boolean isPowerBoosted() {
		return this.powerBoostTimer > 0.0f;
	}

	/**
	 * moveClamped(0, 0) resets the steering pose without moving, then the stage is deactivated and
	 * pending actions are dropped. The plane moves to y = -150 in 1 s, waits 2.5 s, jumps to
	 * (returnX, 948) and eases by -382 to y = 566. returnX is read before any move: with the
	 * sprite group at x = -100 it is 340.
	 */
	public final void flyOut() {
		final int returnX = (int) -LayerType.sprite.getGroup().getX() + 240;
		this.moveClamped(0.0f, 0.0f);
		StageManager.setActive(false);
		this.clearActions();
		this.addAction(Actions.sequence(
				Actions.moveTo(this.getX(), -150.0f, 1.0f, Interpolation.pow2In),
				Actions.delay(2.5f),
				Actions.moveTo(returnX, 948.0f),
				Actions.moveBy(0.0f, -382.0f, 1.0f, Interpolation.pow3Out)));
	}

	public final void playEntrance() {
		// Replaces any running actions with a 1.5 s move to y = -500.
		StageManager.setActive(false);
		this.clearActions();
		this.addAction(Actions.moveTo(this.getX(), -500.0f, 1.5f, Interpolation.pow2In));
	}

	@Override
	public final void initialize(final int n) {
		this.initialized = true;
		PlayerPlane.invincible = false;
		this.transformed = false;
		this.setPosition(340.0f, 600.0f);
		StageManager.getBackground().addActor(this.shadow);
		this.container = new Group();
		this.container.setPosition(this.getX(), this.getY());
		this.container.addActor(PlayerPlane.flashEffect);
		this.effectGroup = PlayerPlane.flashEffect;
		StageManager.getForeground().addActor(this.container);
		this.updateShield();
		this.setupPlane(n);
		this.setGroupId(GameState.getBonusPercent());
		this.setHealth(100);
		this.maxHp = this.hp;
		this.setListener(new PlaneEventListener(this));
	}

	/**
	 * Ignored while the plane is dead or hidden. Item types: 1 raises the weapon level, 2 lifts it
	 * to at least 3, 3 adds a shield, 4 adds a life, 5 adds a bomb, and 6 to 8 are crystals. Every
	 * handled call then spawns a pickup effect in flashEffect, and crystals use their own one.
	 */
	public final void onItemCollected(final ItemActor item) {
		if (this.hp > 0 && this.isVisible()) {
			final int type = item.getType();
			final AdditiveGroup crystalLayer = StageManager.getCrystalLayer();
			switch (type) {
				default: {
					if (type < 6 || type > 8) {
						break;
					}
					SoundManager.playSound("crystal.ogg");
					// A crystal's value is its type minus 5: type 6 gives 1 coin and type 8 gives
					// 3, before the bonus is applied.
					final int n = type - 5;
					GameState.addCoinsWithBonus(n);
					break;
				}
				case 1: {
					// At level 4 another power item only refills the timer. If this upgrade
					// returns 4, the plane transforms. Any other result just re-fires with the new
					// bullets.
					if (GameState.getWeaponLevel() == 4) {
						this.powerTimer = GameState.getMaxGroup();
					}
					else if (GameState.upgradeWeapon() == 4) {
						this.powerTimer = GameState.getMaxGroup();
						this.setTransformed(true);
						StageManager.spawnParticle("powermax", StageManager.getEffectScrollLayer(), 240.0f, Game.screenHeight / 2, false);
						SoundManager.playSound("levelmax" + MathUtils.random(1, 2) + ".ogg");
					}
					else {
						this.fireBullets();
						this.reloadWeapons();
						StageManager.spawnParticle("powerup", crystalLayer, this.getX(), this.getY(), false);
						SoundManager.playSound("powerup.ogg");
					}
					break;
				}
				case 2: {
					// Below level 3 the weapon jumps to 3. Any other level except 4 goes to 4 and
					// transforms, and at 4 only the timer is refilled.
					if (GameState.getWeaponLevel() < 3) {
						GameState.setWeaponLevel(3);
						this.fireBullets();
						this.reloadWeapons();
						break;
					}
					if (GameState.getWeaponLevel() == 3 || GameState.getWeaponLevel() != 4) {
						GameState.setWeaponLevel(4);
						this.powerTimer = GameState.getMaxGroup();
						StageManager.spawnParticle("powermax", StageManager.getEffectScrollLayer(), 240.0f, Game.screenHeight / 2, false);
						SoundManager.playSound("levelmax" + MathUtils.random(1, 2) + ".ogg");
						this.setTransformed(true);
						SoundManager.playSound("powerup.ogg");
						break;
					}
					this.powerTimer = GameState.getMaxGroup();
					break;
				}
				case 5: {
					StageManager.spawnParticle("bombup", crystalLayer, this.getX(), this.getY(), false);
					SoundManager.playSound("bomb.ogg");
					GameState.addBomb();
					break;
				}
				case 4: {
					StageManager.spawnParticle("lifeup", crystalLayer, this.getX(), this.getY(), false);
					SoundManager.playSound("life.ogg");
					GameState.addLife();
					HudOverlay.refreshProgressIcons();
					break;
				}
				case 3: {
					StageManager.spawnParticle("shieldup", crystalLayer, this.getX(), this.getY(), false);
					SoundManager.playSound("shield.ogg");
					GameState.addShield();
					break;
				}
			}
			if (type >= 6 && type <= 8) {
				StageManager.spawnParticle("getcrystal", PlayerPlane.flashEffect, 0.0f, 0.0f, false, true);
			}
			else {
				StageManager.spawnParticle("goods", PlayerPlane.flashEffect, 0.0f, 0.0f, false);
			}
		}
	}

	/**
	 * Picks a steering animation from the current name and the sign of x, then clamps the move.
	 * From g_3/g_8, a positive x starts g_6 and a negative x starts g_4. From the g_5/g_10 pose,
	 * any x >= 0 plays back to level, and from g_7/g_12 any x <= 0 does. Transformed planes use
	 * the second name of each pair.
	 */
	public final void moveClamped(float x, float y) {
		final String name = this.getName();
		if (name.equals("g_3") || name.equals("g_8")) {
			if (x > 0.0f) {
				this.setAnimation(this.transformed ? "g_11" : "g_6", (byte) 2);
				this.setBaseAnimation(this.transformed ? "g_12" : "g_7");
			}
			else if (x < 0.0f) {
				this.setAnimation(this.transformed ? "g_9" : "g_4", (byte) 2);
				this.setBaseAnimation(this.transformed ? "g_10" : "g_5");
			}
		}
		else if (name.equals("g_5") || name.equals("g_10")) {
			if (x >= 0.0f) {
				this.setAnimation(this.transformed ? "g_9" : "g_4", (byte) 3);
				this.setBaseAnimation(this.transformed ? "g_8" : "g_3");
			}
		}
		else if (name.equals("g_7") || name.equals("g_12")) {
			if (x <= 0.0f) {
				this.setAnimation(this.transformed ? "g_11" : "g_6", (byte) 3);
				this.setBaseAnimation(this.transformed ? "g_8" : "g_3");
			}
		}
		else if (x == 0.0f && y == 0.0f && !name.equals("g_13")) {
			this.setAnimation(name, (byte) 3);
			this.setBaseAnimation(this.transformed ? "g_8" : "g_3");
		}
		// Keep the plane inside the playable area.
		float currentX = this.getX();
		float currentY = this.getY();
		if (StageManager.isCollecting()) {
			final float spriteX = com.game.app.core.engine.StageManager.getLayer(LayerType.sprite).getX();
			// While collecting, the final X stays in [-spriteX, 480 - spriteX], which is a
			// 480-wide window shifted by the sprite layer.
			x = Math.max(-spriteX - currentX, Math.min(x, 480.0f - spriteX - currentX));
		}
		else {
			// Otherwise the final X stays in [0, 680]. For example, at x = 670 a move of 20 is cut
			// to 10.
			x = Math.max(-currentX, Math.min(x, 680.0f - currentX));
		}
		// The final Y stays in [0, screen height].
		y = Math.max(-currentY, Math.min(y, Game.screenHeight - currentY));
		// The overriding moveBy records the clamped delta for the wings.
		this.moveBy(x, y);
	}

	public final void setControllable(final boolean controllable) {
		this.controllable = controllable;
		this.refreshWings();
	}

	public final void setBulletTypes(final int[] bulletTypes) {
		this.bulletTypes = bulletTypes;
	}

	/**
	 * Creates the super effect only once and releases it when turned off. Repeating the same value
	 * does nothing.
	 */
	public final void setSuperVisible(final boolean b) {
		if (b) {
			if (this.superEffect == null) {
				this.superEffect = StageManager.spawnParticle("super", PlayerPlane.flashEffect, 0.0f, 0.0f, true);
			}
		}
		else if (this.superEffect != null) {
			this.superEffect.release();
			this.superEffect = null;
		}
	}

	public final void setFlashTimer(final float flashTimer) {
		this.flashTimer = flashTimer;
	}

	@Override
	public final boolean release() {
		this.clearLabel();
		this.releaseWings();
		return super.release();
	}

	@Override
	public final void clearLabel() {
		StageManager.scrollParallax(this.container);
		this.container.remove();
		if (this.shieldEffect != null) {
			this.shieldEffect.release();
			this.shieldEffect = null;
		}
		if (this.transformEffectLeft != null) {
			this.transformEffectLeft.release();
			this.transformEffectRight.release();
			this.transformEffectLeft = null;
			this.transformEffectRight = null;
		}
		this.setSuperVisible(false);
	}

	@Override
	public final void reloadWeapons() {
		if (this.controllable && this.canFire()) {
			super.startNodes(this.bulletTypes);
			for (Wing wing : this.wings) {
				wing.reloadWeapons();
			}
		}
	}

	/**
	 * Rebuilds the plane for a type: animation, hitbox, wings, the bullet config "user" + (type +
	 * 1) and bullet types from UserConfig. It then fires, clears the transformation and starts a 5
	 * s blink. The plane must already have a parent, because the wings are added to it.
	 */
	public final void setupPlane(final int type) {
		this.setType(type);
		this.controllable = true;
		this.setAnimation(PlayerPlane.planeTypes[type], "g_3");
		this.hitboxes[0] = UserConfig.getRects();
		this.releaseWings();
		final int levelCap = GameState.getLevelCap();
		this.wings = new Wing[levelCap];
		for (int i = 0; i < levelCap; ++i) {
			this.wings[i] = new Wing();
			int kind;
			// Plane 3 uses its kinds in pairs: wings 0-1 are kind 0, 2-3 kind 1 and 4-5 kind 2.
			// Other planes use their own index for every wing.
			if (planeIndex == 3) {
				kind = i / 2;
			}
			else {
				kind = planeIndex;
			}
			// Only the even-numbered wings of kind 0 are mirrored.
			this.wings[i].initWing(kind, kind == 0 && i % 2 == 0);
			this.wings[i].setPosition(this.getX() + PlayerPlane.wingOffsetX[i], this.getY() + PlayerPlane.wingOffsetY[i]);
			this.getParent().addActor(this.wings[i]);
		}
		// History is cleared after the wings are placed, so the plane's earlier placement is never
		// replayed.
		PlayerPlane.historyCount = 0;
		PlayerPlane.historyIndex = 0;
		PlayerPlane.pendingDeltaY = 0.0f;
		PlayerPlane.pendingDeltaX = 0.0f;
		this.resetWings();
		this.setConfig(BulletConfig.lookup("user" + (type + 1)));
		this.bulletTypes = UserConfig.getCoords();
		this.fireBullets();
		this.clearActions();
		this.transformed = false;
		this.pendingName = null;
		this.powerBoostTimer = 5.0f;
		this.setColor(Color.WHITE);
		this.setVisible(true);
	}

	@Override
	public final void refreshWings() {
		super.refreshWings();
		if (this.wings != null) {
			for (Wing wing : this.wings) {
				wing.refreshWings();
			}
		}
	}

	@Override
	public void setPosition(final float x, final float y) {
		// The delta is taken before the move, so the wings replay teleports just like ordinary
		// moves.
		final float dx = x - this.getX();
		final float dy = y - this.getY();
		super.setPosition(x, y);
		accumulateTrail(dx, dy);
	}

	@Override
	public void setVisible(final boolean visible) {
		super.setVisible(visible);
		// Wings follow the plane's visibility, so the wings array must already exist.
		for (Wing wing : this.wings) {
			wing.setVisible(visible);
		}
	}

	@Override
	public void moveBy(final float x, final float y) {
		super.moveBy(x, y);
		accumulateTrail(x, y);
	}
}
