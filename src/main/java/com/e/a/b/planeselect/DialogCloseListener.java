/*
 * Closes the confirm dialog that PlaneWheelScreen.showConfirmDialog builds: it removes the panel
 * and the dimmer from the ui layer, then shows the rank10 tip as a toast.
 */
package com.e.a.b.planeselect;

import com.game.app.core.engine.StageManager;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.SoundManager;
import com.jalvivio.config.Tip;
import com.jalvivio.config.UiDialogs;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DialogCloseListener extends ClickListener {
	final PlaneWheelScreen screen;

	DialogCloseListener(PlaneWheelScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("button.ogg");
		// Relies on the dialogGroup and dimmer fields, which showConfirmDialog sets before
		// attaching this listener.
		this.screen.dialogGroup.remove();
		this.screen.dimmer.setVisible(false);
		StageManager.removeActor2(LayerType.ui, this.screen.dimmer);
		UiDialogs.showToast(Tip.rank10.getText());
		super.clicked(event, x, y);
	}
}
