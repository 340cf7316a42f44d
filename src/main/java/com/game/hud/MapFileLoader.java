/*
 * Parses a scene file's JSON and builds a new ScrollingMapActor from it. Each entry of the "data"
 * array fills one MapRegion with id, x, y, transMode, rotation and exDat. The actor is stored in
 * LevelManager.mapActor instead of being returned, so the true result only marks the asset as
 * loaded. Atlas regions stay unset until resolveRegions runs.
 */
package com.game.hud;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.game.app.core.engine.Loader;

final class MapFileLoader implements Loader
{
	@Override public final Object load(String fileName, FileHandle file)
    {
        LevelManager.mapActor = new ScrollingMapActor();
        JsonValue data = new JsonReader().parse(file).get("data");
        LevelManager.mapActor.regions = new MapRegion[data.size];
        for (int i = 0; i < data.size; ++i) {
            LevelManager.mapActor.regions[i] = new MapRegion();
            JsonValue entry = data.get(i);
            LevelManager.mapActor.regions[i].id = entry.getInt("id");
            LevelManager.mapActor.regions[i].x = entry.getInt("x");
            LevelManager.mapActor.regions[i].y = entry.getInt("y");
            LevelManager.mapActor.regions[i].transMode = entry.getInt("transMode");
            LevelManager.mapActor.regions[i].rotation = entry.getInt("rotation");
            LevelManager.mapActor.regions[i].extraData = entry.getString("exDat");
		}
		return Boolean.valueOf(true);
	}
}
