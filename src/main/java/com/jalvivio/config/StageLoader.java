/*
 * A loader adapter that parses a stage JSON file into StageData and returns true. The asset name
 * is not used.
 */
package com.jalvivio.config;

import com.badlogic.gdx.files.FileHandle;
import com.game.app.core.engine.Loader;

final class StageLoader implements Loader
{
	@Override
	public final Object load(final String assetName, final FileHandle fileHandle)
	{
		StageData.load(fileHandle);
		return true;
	}
}
