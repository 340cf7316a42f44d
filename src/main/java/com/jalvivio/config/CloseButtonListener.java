/*
 * A click listener for a popup's close button. It tints the button grey while pressed and white on
 * release, and a completed click removes UiDialogs.popupGroup from the stage.
 */
package com.jalvivio.config;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CloseButtonListener extends ClickListener
{
	private final Button button;

	CloseButtonListener(final Button b)
	{
		button = b;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y)
	{
		// Unlike the pay listeners, this listener does not clear the static reference, so
		// popupGroup stays set after removal.
		UiDialogs.popupGroup.remove();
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
