/*
 * Cancel handler for the pay screen built by UiDialogs.showPayScreen. It removes the pay group,
 * clears the shared payGroup and payAtlas fields, resets the plane wheel screen if one exists, and
 * unloads the pay atlas file. The button is gray while pressed.
 */
package com.jalvivio.config;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.core.engine.AssetLoader;
import com.e.a.b.planeselect.PlaneWheelScreen;

final class PayCancelClickListener extends ClickListener {
	private final Button button;

	PayCancelClickListener(Button p0) {
		button = p0;
	}

	@Override
	public final void clicked(InputEvent p0, float p1, float p2) {
		UiDialogs.payGroup.remove();
		UiDialogs.payAtlas = null;
		// Clearing payGroup lets the next showPayScreen call build the dialog again, because it
		// only builds while payGroup is null.
		UiDialogs.payGroup = null;
		if (PlaneWheelScreen.instance != null) {
			PlaneWheelScreen.instance.reset();
		}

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
