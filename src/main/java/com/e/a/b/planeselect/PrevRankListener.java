/*
 * Moves the rank map one page back when its tap area is clicked, and clamps the shared static page
 * to at least 0 before calling refreshPage.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PrevRankListener extends ClickListener {
	final StageMapScreen screen;
	PrevRankListener(StageMapScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		StageMapScreen.page = StageMapScreen.page -1;
		// For example, on page 0 the page becomes -1 and is clamped back to 0.
		if (StageMapScreen.page <= 0)
			StageMapScreen.page = 0;

		screen.refreshPage();
		super.clicked(event, x, y);
	}
}
