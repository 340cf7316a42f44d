package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NextRankListener extends ClickListener {
	final RankSelectScreen2 screen;
	NextRankListener(RankSelectScreen2 rankselectscreen2) {
		screen = rankselectscreen2;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y)
	{
		// Steps forward one page, never past 3, then animates the strip.
		RankSelectScreen2.page = RankSelectScreen2.page +1;
		if (RankSelectScreen2.page >= 4)
			RankSelectScreen2.page = 3;

		screen.refreshPage();
		super.clicked(event, x, y);
	}
}
