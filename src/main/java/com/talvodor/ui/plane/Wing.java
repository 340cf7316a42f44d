/*
 * An escort wing of the player plane. initWing sets its kind, animation, side and bullet config.
 */
package com.talvodor.ui.plane;

import com.jalvivio.config.BulletConfig;
import com.jalvivio.config.GameState;
import com.game.app.gameplay.entities.common.ActionNode;

public class Wing extends Enemy {

  public Wing() {
    super();
    this.hitboxes =  new int[1][4];
  }
  
	/**
	 * Config comes from the kind: kind 0 picks one of two variants by mirrored, and others use
	 * "liao" plus kind + 1, for example kind 2 gives liao3.
	 */
	public final void initWing(final int kind, final boolean mirrored) {
		this.initialize(kind);
		this.initialized = true;
		final int suffix = kind + 1;
		this.setGroupId(GameState.getBonusRate());
		this.setAnimation("wing" + suffix, "g_0");
		String configName;
		if (suffix == 1) {
			configName = "liao1" + (mirrored ? "zuo" : "you");
		}
		else {
			configName = "liao" + suffix;
		}
		this.setConfig(BulletConfig.lookup(configName));
		this.setMirrored(mirrored);
		// Shifts every action node by -20 in y after the config has been applied.
		for (int i = 0; i < this.nodes.size; ++i) {
			((ActionNode)this.nodes.get(i)).translate(0.0f, -20.0f);
		}
	}
}
