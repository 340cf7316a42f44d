/*
 * Loader callback for the db storage file that LogoIntroScreen queues: it ignores its arguments,
 * loads the Database and returns Boolean true.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.files.FileHandle;
import com.game.app.core.engine.Loader;
import com.jalvivio.config.Database;

final class DbReadyCallback implements Loader
{
	final LogoIntroScreen owner;

	DbReadyCallback(LogoIntroScreen logointroscreen)
	{
		owner = logointroscreen;
	}

	@Override
	public final Object load(String s, FileHandle fh)
	{
		Database.loadDatabase();
		return Boolean.valueOf(true);
	}
}
