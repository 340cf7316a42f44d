/*
 * Click handler that moves the rank-select screen back one page, never below page 0, and lets
 * refreshPage slide the strip, background and page dot.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PrevPageListener extends ClickListener {
	final RankSelectScreen self;
	PrevPageListener(RankSelectScreen self){
		this.self = self;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		self.page--;
		if(self.page <= 0){
			self.page = 0;
		}
		self.refreshPage();
		super.clicked(event, x, y);
	}
}
