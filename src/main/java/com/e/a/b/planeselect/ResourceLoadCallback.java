/*
 * Loader callback for the script file that LogoIntroScreen queues; it returns an ActionProvider
 * built from the loaded file handle.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.files.FileHandle;
import com.e.a.layout.ActionProvider;
import com.game.app.core.engine.Loader;

final class ResourceLoadCallback implements Loader
{
	final LogoIntroScreen owner;

	ResourceLoadCallback(LogoIntroScreen logoIntroScreen)
	{
		owner = logoIntroScreen;
	}

	@Override
	public final Object load(String s, FileHandle fh)
	{
		return new ActionProvider(fh);
	}
}
