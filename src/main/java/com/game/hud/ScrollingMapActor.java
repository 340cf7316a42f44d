/*
 * Draws a repeating strip of map decorations. act advances scrollOffset by 200 units a second and
 * wraps it at loopLength. draw repeats the whole region list every loopLength units up the screen.
 * setAtlas and resolveRegions must run before the first draw, because draw reads each region's
 * resolved texture.
 */
package com.game.hud;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.Game;

public final class ScrollingMapActor extends Actor
{
	TextureAtlas atlas;
	MapRegion[] regions;
	float scrollOffset;
	int scrollSpeed = 200;
	int loopLength = 800;
	
	public final void resolveRegions()
	{
		MapRegion[] regions = this.regions;
		int length = regions.length;
		for(int i = 0; i < length; ++i)
		{
			MapRegion region = regions[i];
			// Each region is looked up in the atlas by its numeric id, replacing any earlier
			// lookup.
			region.region = this.atlas.findRegion(region.id + "");
		}
	}
	
	public final void setLoopLength(int loopLength)
	{
		this.loopLength = loopLength;
	}
	
	public final void setAtlas(TextureAtlas atlas)
	{
		this.atlas = atlas;
	}
	
	@Override public final void act(float delta)
	{
		super.act(delta);
		this.scrollOffset = (this.scrollOffset + this.scrollSpeed*delta)%this.loopLength;
	}
	
	@Override public final void draw(Batch batch, float parentAlpha)
	{
		// Worked: with loopLength 800 and offset 300, copies start at y -500 and 300, plus 1100 if
		// that is still below the screen height.
		for(int loopY = ((int)this.scrollOffset - this.loopLength); loopY < Game.screenHeight; loopY += this.loopLength)
		{
			for(int i = 0; i < this.regions.length; ++i)
			{
				AtlasRegion texture = this.regions[i].region;
				int drawX = this.regions[i].x;
				int drawY = loopY + this.regions[i].y;
				int width = texture.getRegionWidth();
				int height = texture.getRegionHeight();
				int rotation = this.regions[i].rotation;
				// bit 0 mirrors horizontally, bit 1 vertically
				int scaleX = (this.regions[i].transMode&1) != 0 ? -1:1;
				int scaleY = (this.regions[i].transMode&2) != 0 ? -1:1;
				// Regions that lie fully above or below the screen are not drawn.
				if(drawY + height >= 0 && drawY <= Game.screenHeight)
				{
					// The origin is the region's center, so mirroring and rotation turn it in
					// place.
					batch.draw(texture, drawX, drawY, width/2, height/2, width, height, scaleX, scaleY, rotation);
				}
			}
		}
		super.draw(batch, parentAlpha);
	}
}
