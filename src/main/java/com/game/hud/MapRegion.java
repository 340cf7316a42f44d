/*
 * One decoration placed on the scrolling map, with its atlas region resolved later.
 */
package com.game.hud;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public final class MapRegion
{
	String extraData;
	int id;
	AtlasRegion region;
	int rotation;
	int transMode;
	int x;
	int y;
}
