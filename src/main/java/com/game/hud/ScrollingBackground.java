/*
 * Image that draws its region in a repeating vertical column. act moves the column by 100 units a
 * second through scrollOffset, and the offset wraps at the region's height so it stays small.
 */
package com.game.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public final class ScrollingBackground extends Image
{
	float scrollOffset;
	final LevelManager owner;
	int scrollSpeed = 100;
	int tileHeight;
	
	public ScrollingBackground(LevelManager owner, TextureRegion region)
	{
		super(region);
		this.owner = owner;
		this.tileHeight = region.getRegionHeight();
	}
	
	@Override public final void act(float delta)
	{
		super.act(delta);
		// The offset wraps at the tile height.
		this.scrollOffset = (this.scrollOffset + this.scrollSpeed*delta)%this.tileHeight;
	}
	
	@Override public final void draw(Batch batch, float parentAlpha)
	{
		float originalY = this.getY();
		// tile the background vertically over the 848-unit view
		for(float tileY = originalY - this.tileHeight + this.scrollOffset; tileY < 848.0F; tileY += this.tileHeight)
		{
			// Drawing starts one tile below the offset, so the column covers the bottom edge. For
			// example, with tileHeight 400 and offset 100 it draws at -300, 100 and 500, then
			// stops before 848.
			this.setY(tileY);
			super.draw(batch, parentAlpha);
		}
		// Restoring y keeps the per-tile moves from displacing the actor itself.
		this.setY(originalY);
	}
}
