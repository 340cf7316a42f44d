/*
 * Gesture listener attached to the transparent drag area over the rank map. It uses the same pan,
 * fling and release logic as the listener on the scroll group, so swipes that start outside the
 * group's own actors still move it. Pans drag the scroll group. A fling changes the static page
 * within 0..3. On release the groups snap to the page and the arrows are updated.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

final class RankScrollListener extends ActorGestureListener {
	final StageMapScreen screen;
	RankScrollListener(StageMapScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void pan(InputEvent event, float x, float y, float deltaX, float deltaY)
	{
		// The pan moves the scroll group, not the drag area that received the touch, so the area
		// itself stays in place.
		screen.scrollGroup.setX(screen.scrollGroup.getX() + deltaX);
		super.pan(event, x, y, deltaX, deltaY);
	}

	@Override
	public final void fling(InputEvent event, float velocityX, float velocityY, int button)
	{
		// A rightward fling, with positive velocity, goes back one page; a leftward or
		// zero-velocity fling goes forward one page.
		if (velocityX > 0.0f)
		{
			StageMapScreen.page = StageMapScreen.page -1;
			if (StageMapScreen.page <= 0)
				StageMapScreen.page = 0;
		} else
		{
			StageMapScreen.page = StageMapScreen.page +1;
			if (StageMapScreen.page >= 4)
				StageMapScreen.page = 3;
		}
		super.fling(event, velocityX, velocityY, button);
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{
		int page = StageMapScreen.page;
		// Example: page 1 snaps the scroll group to -480 and the background to -168. The integer
		// math is exact because every multiple of 480*35 divides evenly by 100.
		screen.scrollGroup.addAction(Actions.moveTo(page * -480, screen.scrollGroup.getY(), 0.3f));
		screen.pageGroup.addAction(Actions.moveTo(((float) ((page * -480 * 35) / 100)), screen.pageGroup.getY(), 0.3f));
		screen.indicator.addAction(Actions.moveTo(((float) ((page * 13) + 212)), screen.indicator.getY()));
		// The left arrow is hidden on the first page and the right arrow on the last page (3).
		if(page == 0)
			screen.leftArrow.setVisible(false);
		else
			screen.leftArrow.setVisible(true);
		if (page == 3)
			screen.rightArrow.setVisible(false);
		else
			screen.rightArrow.setVisible(true);
		super.touchUp(event, x, y, pointer, button);
	}

	@Override
	public final void touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		super.touchDown(event, x, y, pointer, button);
	}
}
