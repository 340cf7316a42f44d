/*
 * Runs FadeTransition and CircleOutTransition on the top layer of a stage started at height 800,
 * checking that each adds one actor that removes itself once its time is up.
 */
package com.game.app.engine.transition;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.core.engine.Layer;
import com.game.app.core.engine.LayerType;
import com.game.app.core.engine.StageManager;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(com.peltetro.raiden.stubs.GdxRobolectricTestRunner.class)
public class FadeTransitionTest {
	@Test
	public void transitionsRunToTheirEndThenRemoveThemselves() {
		com.peltetro.raiden.StageHost.start(800);
		Layer top = StageManager.getLayer(LayerType.top);
		FadeTransition.create(0.2f).start();
		Actor overlay = top.getChildren().first();
		// The overlay spans the stage width of 480.
		assertEquals(480f, overlay.getWidth(), 0f);
		top.act(0.1f);
		// Half of the 0.2 s duration leaves alpha near 0.5.
		assertEquals(0.5f, overlay.getColor().a, 0.01f);
		top.act(0.1f);
		// The fade has ended after 0.2 s; this extra 0.01 s act lets the overlay remove itself.
		top.act(0.01f);
		assertEquals(0, top.getChildren().size);

		CircleOutTransition.start(Interpolation.circleOut);
		assertEquals(1, top.getChildren().size);
		// 0.7 s of acting is enough for the circle transition to end and remove itself.
		for (int i = 0; i < 7; i++) top.act(0.1f);
		assertEquals(0, top.getChildren().size);
	}
}
