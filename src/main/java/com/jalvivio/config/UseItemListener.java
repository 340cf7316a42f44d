/*
 * A click listener for a use button in the pay dialog. Pressing turns the button grey and
 * releasing turns it white again. A full click closes the dialog and plays the reward effect for
 * the stored index.
 */
package com.jalvivio.config;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.core.engine.RewardManager;

final class UseItemListener extends ClickListener
{
	private final Button button;
	private final int index;

	UseItemListener(final Button b, final int index)
	{
		button = b;
		this.index = index;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		// Because the static reference is cleared here, payDialogGroup must be set again before
		// another pay-dialog click is handled.
		UiDialogs.payDialogGroup.remove();
		UiDialogs.payDialogGroup = null;
		RewardManager.playRewardEffect(index);
		super.clicked(event, x, y);
	}

	@Override
	public final boolean touchDown(InputEvent event, final float x, final float y, final int pointer, final int button)
	{
		this.button.setColor(Color.GRAY);
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public final void touchUp(InputEvent event, final float x, final float y, final int pointer, final int button)
	{
		this.button.setColor(Color.WHITE);
		super.touchUp(event, x, y, pointer, button);
	}
}
