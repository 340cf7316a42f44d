/*
 * Click handler that moves the rank-select screen forward one page, stopping at page 3, then lets
 * refreshPage slide the view.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class NextPageListener extends ClickListener {
	final RankSelectScreen self;
	NextPageListener(RankSelectScreen self){
		this.self = self;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		self.page++;
		if(self.page >= 4){
			self.page = 3;
		}
		self.refreshPage();
		super.clicked(event, x, y);
	}
}
