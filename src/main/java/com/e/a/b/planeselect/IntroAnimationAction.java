/*
 * Reveals a clipped group over a fixed duration, one call per frame, and moves a marker effect
 * along the reveal edge. Vertical mode lowers the clip's y from startY toward startY times the
 * screen's progress. Horizontal mode widens the clip from 0 to distance. Once elapsed reaches
 * duration, it removes the screen's energy effect and builds a preview from the plane region two
 * past selectedIndex. It fades that preview in, starts the screen's slide action and reports
 * finished.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.app.engine.actors.effects.EffectActor;
import com.game.app.core.engine.ClipGroup;
import com.e.a.layout.actions.ActorStep;

final class IntroAnimationAction implements ActorStep
{
	final PlaneUnlockScreen screen;
	private final boolean vertical;
	private final ClipGroup actor;
	private final float startX;
	private final float startY;
	private final float duration;
	private final float distance;
	private final EffectActor marker;
	private final float baseY;
    float elapsed;
	
	IntroAnimationAction(PlaneUnlockScreen screen, boolean vertical, ClipGroup actor, float startX, float startY, float duration, float distance, EffectActor marker, float baseY)
	{
		this.screen = screen;
		this.vertical = vertical;
		this.actor = actor;
		this.startX = startX;
		this.startY = startY;
		this.duration = duration;
		this.distance = distance;
		this.marker = marker;
		this.baseY = baseY;
	}
	
	@Override public final boolean step(float delta, Actor target)
	{
		boolean finished = false;
		if(this.vertical)
		{
			// Worked: with startY 400, progress 0.25 and duration 2, at elapsed 1 the clip y is
			// 400 - 1*(400-100)/2 = 250, and it reaches 100 at elapsed 2.
			this.actor.setClipBounds(this.startX, this.startY - this.elapsed*(this.startY - this.startY*this.screen.progress)/this.duration, this.distance, this.startY);
			this.marker.setPosition(this.actor.getX() + this.distance/2.0F, this.actor.getY() + this.startY - this.elapsed*(this.startY - this.startY*this.screen.progress)/this.duration);
		}
		else
		{
			float width = this.elapsed*this.distance/this.duration;
			// The width is held at 1 or more, so the clip is never empty on the first frame, when
			// elapsed is 0.
			if(width <= 1.0F)
			{
				width = 1.0F;
			}
			this.actor.setClipBounds(this.startX, this.baseY, width, this.startY);
			this.marker.setPosition(this.startX + this.elapsed*this.distance/this.duration, this.baseY + this.startY/2.0F);
		}
		// The visible action is queued only on the first call, while elapsed is still 0.
		if(this.elapsed == 0.0F)
		{
			this.actor.addAction(Actions.visible(true));
		}
		// elapsed is advanced after positioning, so each frame shows the state for the previous
		// elapsed value and the last frame never reaches the full duration.
		this.elapsed += delta;
		if(this.elapsed >= this.duration)
		{
			if(this.screen.energyEffect != null)
			{
				this.screen.energyEffect.remove();
			}
			this.screen.preview = new Image(this.screen.magicPlaneBgAtlas.findRegion(this.screen.planeRegions[this.screen.selectedIndex + 2]));
			this.screen.preview.setPosition(35.0F, 130.0F);
			this.screen.preview.setColor(1.0F, 1.0F, 1.0F, 0.0F);
			this.screen.preview.addAction(Actions.sequence(Actions.fadeIn(0.8F), this.screen.slideAction(this.screen.preview.getX() + this.screen.preview.getWidth()/2.0F, this.screen.preview.getY() + this.screen.preview.getHeight()/2.0F)));
			this.screen.previewGroup.addActor(this.screen.preview);
			finished = true;
		}
		return finished;
	}
}
