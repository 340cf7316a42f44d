/*
 * Click handler on the dimmer behind the popup built by showPopup. It scales the current
 * popupGroup to zero around its centre over 0.3 s and leaves it attached; the next showPopup
 * detaches it.
 */
package com.e.a.b.planeselect;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PopupShrinkListener extends ClickListener {
	final RankSelectScreen self;
	PopupShrinkListener(RankSelectScreen self){
		this.self = self;
	}
	@Override
	public void clicked(InputEvent event, float x, float y) {
		self.popupGroup.addAction(scaleTo(0,0,0.3f));
		super.clicked(event, x, y);
	}
}
