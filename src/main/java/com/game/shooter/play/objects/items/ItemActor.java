package com.game.shooter.play.objects.items;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.e.a.layout.actions.MoveToActor;
import com.e.a.layout.actions.SpeedAction;
import com.game.app.gameplay.entities.common.PoolableActor;
import com.game.hud.StageManager;
import com.talvodor.ui.plane.PlayerPlane;

/**
 * A pickup: weapon up (1, 2), shield (3), life (4), bomb (5) or a crystal worth 1..3 (6..8). After
 * its magnet delay it flies to the player once the player is within the magnet radius (-1: from
 * anywhere); touching the player hands it to PlayerPlane.onItemCollected.
 */
public class ItemActor extends PoolableActor {
	/** Animation pack of each item id. */
	private static final String[] packs = { null, "huoli02", "huoli03", "baoxian01", "jiaxie04", "zhuanhuan05", "jinbi06", "jinbi07", "jinbi08" };
	private int itemId;
	private float magnetDelay;
	private int magnetRadius;
	private int magnetSpeed;
	private boolean homing;

	public ItemActor() {
		// One 40 x 40 box centred on the item's position.
		this.hitboxes = new int[][] { { -20, -20, 40, 40 } };
	}

	public final void setItemId(final int itemId) {
		this.itemId = itemId;
		// A pooled item starts with no pull, no delay and radius 0 until setMagnet.
		this.homing = false;
		this.magnetDelay = 0.0f;
		this.magnetRadius = 0;
		// itemId must be 1 to 8; index 0 has no pack.
		this.setAnimation(packs[itemId], "g_0");
	}

	public final int getType() {
		return this.itemId;
	}

	public final void setMagnet(final float delay, final int radius, final int speed) {
		this.magnetDelay = delay;
		this.magnetRadius = radius;
		this.magnetSpeed = speed;
	}

	/** Drifts off in a random direction at speed px/s for duration seconds. */
	public final void setScatter(final float duration, final int speed) {
		this.addAction(SpeedAction.create(speed, MathUtils.random(360.0f), duration));
	}

	@Override
	public final void recycle() {
		super.recycle();
		final PlayerPlane player = StageManager.getPlayer();
		// Counts down by frame time on every call and goes on below 0 once passed.
		this.magnetDelay -= Gdx.graphics.getDeltaTime();
		// Starts homing once; moving away later does not stop it. Radius 100 catches a player 60
		// px across and 80 px down (distance 100).
		if (!this.homing && this.magnetDelay <= 0.0f && (this.magnetRadius < 0
				|| Math.hypot(player.getX() - this.getX(), player.getY() - this.getY()) <= this.magnetRadius)) {
			this.homing = true;
			// Drops any drift or fall, so only the pull toward the player moves it.
			this.clearActions();
			this.addAction(MoveToActor.create(player, this.magnetSpeed));
		}
		if (this.collidesWith(player)) {
			player.onItemCollected(this);
			// Released right after the player takes it, so it cannot be collected twice.
			this.release();
		}
	}
}
