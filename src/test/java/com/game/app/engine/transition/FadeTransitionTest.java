package com.game.app.engine.transition;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.core.engine.Layer;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.StageManager;
import com.peltetro.raiden.stubs.GdxFrames;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(com.peltetro.raiden.stubs.GdxRobolectricTestRunner.class)
public class FadeTransitionTest {
	/** A host that only sets up the stage and its layers. */
	public static class Host extends AndroidApplication {
		@Override
		protected void onCreate(Bundle state) {
			super.onCreate(state);
			initialize(new ApplicationAdapter() {
				@Override
				public void create() {
					StageManager.init(480f, 800f, 0f, null);
				}
			});
		}
	}

	@Test
	public void transitionsRunToTheirEndThenRemoveThemselves() {
		new GdxFrames(Robolectric.buildActivity(Host.class).setup().get()).surface(480, 800);
		Layer top = StageManager.getLayer(LayerType.top);
		FadeTransition.create(0.2f).start();
		Actor overlay = top.getChildren().first();
		assertEquals(480f, overlay.getWidth(), 0f);
		top.act(0.1f);
		assertEquals(0.5f, overlay.getColor().a, 0.01f);
		top.act(0.1f);
		top.act(0.01f);
		assertEquals(0, top.getChildren().size);

		CircleOutTransition.start(Interpolation.circleOut);
		assertEquals(1, top.getChildren().size);
		for (int i = 0; i < 7; i++) top.act(0.1f);
		assertEquals(0, top.getChildren().size);
	}
}
