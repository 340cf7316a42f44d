/*
 * Gesture handler that moves the level strip along with a drag and, on release, snaps the strip,
 * the parallax background and the page dot to the current page. A fling only changes the page
 * number: velocityX > 0, a rightward flick, goes back one page, and anything else goes forward,
 * kept within 0–3. The snap itself happens in touchUp, which the gesture detector reaches after it
 * raises fling for the same release, so a fling's new page is already set.
 */
package com.e.a.b.planeselect;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class PageSwipeListener extends ActorGestureListener {
	final RankSelectScreen self;
	PageSwipeListener(RankSelectScreen self){
		this.self = self;
	}
	@Override
	public void fling(InputEvent event, float velocityX, float velocityY,
			int button) {
		if(velocityX > 0){
			self.page--;
			if(self.page <= 0){
				self.page = 0;
			}
		} else {
			self.page++;
			if(self.page >= 4){
				self.page = 3;
			}
		}
		super.fling(event, velocityX, velocityY, button);
	}
	@Override
	public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
		self.scrollGroup.setX(self.scrollGroup.getX() + deltaX);
		super.pan(event, x, y, deltaX, deltaY);
	}
	@Override
	public void touchDown(InputEvent event, float x, float y, int pointer,
			int button) {
		super.touchDown(event, x, y, pointer, button);
	}
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer,
			int button) {
		self.scrollGroup.addAction(moveTo(0 + -self.page * 480, self.scrollGroup.getY(), 0.3f));
		// The background moves at 35% of the strip's offset, so page 2 gives (-960*35)/100 = -336.
		self.bgGroup.addAction(moveTo(0 + (-480 * self.page) * 35 / 100, self.bgGroup.getY(), 0.3f));
		self.pageIndicator.addAction(moveTo(212 + self.page * 13, self.pageIndicator.getY()));
		if(self.page == 0){
			self.leftArrow.setVisible(false);
		} else {
			self.leftArrow.setVisible(true);
		}
		if(self.page == 3){
			self.rightArrow.setVisible(false);
		} else {
			self.rightArrow.setVisible(true);
		}
		super.touchUp(event, x, y, pointer, button);
	}
}
