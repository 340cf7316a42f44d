/*
 * Handles the strengthen button in the plane wheel screen's dialog. A press tints the button gray
 * and a release restores white. A click plays a sound and closes the dialog: it removes the dialog
 * group from its parent, then hides the dimmer and removes it from the UI layer before calling
 * RewardManager.useTool(1).
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.RewardManager;
import com.game.app.core.engine.SoundManager;
import com.game.app.core.engine.StageManager;

final class StrengthenButtonListener extends ClickListener {
	private final Button button;
	final PlaneWheelScreen screen;
	StrengthenButtonListener(final PlaneWheelScreen screen, Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		SoundManager.playSound("strengthen.ogg");
		// The dialog and dimmer are removed before useTool runs, so anything that call adds to the
		// stage is not covered by them.
		screen.dialogGroup.remove();
		screen.dimmer.setVisible(false);
		// The dimmer is both hidden and removed from the UI layer through StageManager, since it
		// was added there and not to the dialog group.
		StageManager.removeActor2(LayerType.ui, screen.dimmer);
		RewardManager.useTool(1);
		super.clicked(event, x, y);
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}
}
