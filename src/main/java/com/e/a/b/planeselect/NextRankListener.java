/*
 * Moves the rank map one page forward when its tap area is clicked, and clamps the shared static
 * page to at most 3 before calling refreshPage.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NextRankListener extends ClickListener {
	final StageMapScreen screen;
	NextRankListener(StageMapScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		StageMapScreen.page = StageMapScreen.page +1;
		// For example, on page 3 the page becomes 4 and is clamped back to 3.
		if (StageMapScreen.page >= 4)
			StageMapScreen.page = 3;

		screen.refreshPage();
		super.clicked(event, x, y);
	}
}
