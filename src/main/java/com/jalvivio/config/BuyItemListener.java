/*
 * A click listener for a buy button in the pay dialog. Pressing turns the button grey and
 * releasing turns it white again. A full click closes the dialog and asks RewardManager for the
 * reward at the stored index.
 */
package com.jalvivio.config;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.core.engine.RewardManager;

final class BuyItemListener extends ClickListener
{
	private final Button button;
	private final int index;
	
	BuyItemListener(final Button button, final int index)
	{
		this.button = button;
		this.index = index;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y)
	{
		// The dialog group is removed and its static reference cleared, so payDialogGroup must be
		// set whenever this listener fires.
		UiDialogs.payDialogGroup.remove();
		UiDialogs.payDialogGroup = null;
		RewardManager.requestReward(index);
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
