package com.talvodor.ui.plane;

import com.jalvivio.config.BulletConfig;
import com.jalvivio.config.GameState;
import com.game.app.gameplay.entities.common.ActionNode;

public class Wing extends Enemy {

  public Wing() {
    super();
    this.hitboxes =  new int[1][4];
  }
  
	public final void initWing(final int n, final boolean mirrored) {
		this.initialize(n);
		this.initialized = true;
		// Kind n maps to resource suffix n+1.
		final int n2 = n + 1;
		this.setGroupId(GameState.getBonusRate());
		this.setAnimation("wing" + n2, "g_0");
		String s;
		// Kind 0 picks its bullet config by side. Other kinds share one config.
		if (n2 == 1) {
			s = "liao1" + (mirrored ? "zuo" : "you");
		}
		else {
			s = "liao" + n2;
		}
		this.setConfig(BulletConfig.lookup(s));
		this.setMirrored(mirrored);
		// Every action node is shifted by -20.
		for (int i = 0; i < this.nodes.size; ++i) {
			((ActionNode)this.nodes.get(i)).translate(0.0f, -20.0f);
		}
	}
}
