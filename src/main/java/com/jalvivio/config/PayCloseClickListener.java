/*
 * Close handler for the pay screen. It calls RewardManager.useTool with 0, then removes the pay
 * group, nulls the shared fields and unloads the pay atlas. The button is tinted gray while
 * pressed.
 */
package com.jalvivio.config;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.RewardManager;

final class PayCloseClickListener extends ClickListener {
	private final Button button;

	PayCloseClickListener(Button p0) {
		button = p0;
	}

	@Override
	public final void clicked(InputEvent p0, float p1, float p2) {
		RewardManager.useTool(0);
		// payGroup is non-null here, because showPayScreen sets it before it attaches this
		// listener.
		UiDialogs.payGroup.remove();
		UiDialogs.payGroup = null;
		UiDialogs.payAtlas = null;
		AssetLoader.unload("ui/pay.pack");
		super.clicked(p0, p1, p2);
	}

	@Override
	public final boolean touchDown(InputEvent p0, float p1, float p2, int p3, int p4) {
		button.setColor(Color.GRAY);
		return super.touchDown(p0, p1, p2, p3, p4);
	}

	@Override
	public final void touchUp(InputEvent p0, float p1, float p2, int p3, int p4) {
		button.setColor(Color.WHITE);
		super.touchUp(p0, p1, p2, p3, p4);
	}
}
