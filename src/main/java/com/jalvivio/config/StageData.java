/*
 * A stage placement table parsed from a JSON file. Its "data" array gives one entry per stage,
 * each with a type and x and y offsets. StageLoader calls load through the asset loader, and all
 * returns the shared array. layout is a separate static value kept by setLayout and getLayout.
 */
package com.jalvivio.config;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.game.app.core.engine.FileUtils;
import com.game.app.core.engine.Loader;

public final class StageData
{
	private static int layout;

	private static StageData[] stages;

	private int type, offsetX, offsetY;

	public static Loader loader = new StageLoader();

	public static void setLayout(int layout)
	{
		StageData.layout = layout;
	}

	public static void load(final FileHandle fileHandle)
	{
		JsonReader jsonReader = new JsonReader();
		JsonValue root = jsonReader.parse(FileUtils.readString(fileHandle));
		JsonValue field = root.get("data");
		// The array is rebuilt on every load, replacing any earlier stages.
		stages = new StageData[field.size];
		for (int i = 0; i < field.size; i++)
		{
			stages[i] = new StageData();
			JsonValue stage = field.get(i);
			stages[i].type = stage.getInt("");
			stages[i].offsetX = stage.getInt("");
			stages[i].offsetY = stage.getInt("");
		}
	}

	public static StageData[] all()
	{
		return stages;
	}

	public static int getLayout()
	{
		return layout;
	}

	public StageData()
	{
	}

	public final int getType()
	{
		return type;
	}

	public final int getOffsetX()
	{
		return offsetX;
	}

	public final int getOffsetY()
	{
		return offsetY;
	}
}
