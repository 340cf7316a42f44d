/*
 * Click handler that, when Game.step is 2, copies the snapped plane into the selected plane, then
 * calls RewardManager.useTool with 15 before the normal click handling.
 */
package com.jalvivio.config;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.Game;
import com.game.app.core.engine.RewardManager;
import com.e.a.b.planeselect.PlaneWheelScreen;

final class BackClickListener extends ClickListener {
	@Override
	public final void clicked(InputEvent p0, float p1, float p2) {
		if (Game.step == 2) {
			PlaneWheelScreen.selectedPlane = PlaneWheelScreen.snappedPlane;
		}

		RewardManager.useTool(15);
		super.clicked(p0, p1, p2);
	}
}
