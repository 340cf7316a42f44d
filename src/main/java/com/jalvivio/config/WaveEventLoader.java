package com.jalvivio.config;

import com.badlogic.gdx.files.FileHandle;
import com.game.app.core.engine.Loader;

/**
 * Loads wave events by handing the file to WaveEvent.load and returning its result.
 */
final class WaveEventLoader implements Loader
{
  @Override
  public final Object load(String path, FileHandle file)
  {
    return WaveEvent.load(file);
  }
}
