/*
 * A loader adapter that passes the asset name to AnimationLibrary for loading and returns true,
 * without using the file handle.
 */
package com.jalvivio.config;

import com.badlogic.gdx.files.FileHandle;
import com.game.app.core.anim.AnimationLibrary;
import com.game.app.core.engine.Loader;

final class AnimationLoader implements Loader
{
	@Override
	public final Object load(final String assetName, final FileHandle fileHandle)
	{
		AnimationLibrary.loadAnimation(assetName);
		return true;
	}
}
