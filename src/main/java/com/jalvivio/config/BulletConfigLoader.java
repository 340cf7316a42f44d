/*
 * Adapts BulletConfig.parseFile to the Loader interface and ignores the path argument.
 */
package com.jalvivio.config;

import com.badlogic.gdx.files.FileHandle;
import com.game.app.core.engine.Loader;

final class BulletConfigLoader implements Loader {

	@Override
	public final Object load(String path, FileHandle file) {

		return BulletConfig.parseFile(file);
	}

}
