package com.peltetro.raiden;

import android.os.Bundle;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.game.app.core.engine.StageManager;
import com.peltetro.raiden.stubs.GdxFrames;
import org.robolectric.Robolectric;

/** A bare libGDX host for tests of single parts: its create only sets up the stage and its layers. */
public class StageHost extends AndroidApplication {
	/**
	 * Static because Robolectric builds the activity itself; start sets the height before the
	 * build.
	 */
	private static float height;

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		initialize(new ApplicationAdapter() {
			@Override
			public void create() {
				// The stage is always 480 wide; only the height comes from start.
				StageManager.init(480f, height, 0f, null);
			}
		});
	}

	/** Launches the host on a 480 x height surface. */
	public static GdxFrames start(int height) {
		StageHost.height = height;
		GdxFrames frames = new GdxFrames(Robolectric.buildActivity(StageHost.class).setup().get());
		// The surface gets the same size as the stage, so screen pixels and stage units match.
		frames.surface(480, height);
		return frames;
	}
}
