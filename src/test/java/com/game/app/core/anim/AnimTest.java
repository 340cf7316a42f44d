/*
 * Checks AnimationLibrary and AnimatedActor with a name that has no animation, unloading one of
 * two loaded packs, and a FrameSequencer run well past 32767 ticks.
 */
package com.game.app.core.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.game.app.core.engine.EngineTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The animation library and player: a missing animation, unloading one pack, a long loop. */
@RunWith(com.peltetro.raiden.stubs.GdxRobolectricTestRunner.class)
@Config(application = Application.class)
public class AnimTest {
	@Test
	public void aMissingAnimationLeavesTheActorEmptyAndUnloadingAPackKeepsTheOthers() {
		// Building the Host activity sets up Gdx.files for the loads below.
		Robolectric.buildActivity(EngineTest.Host.class).setup(); // for Gdx.files
		// "none" names no animation, so even after acting the actor keeps a width of 0.
		AnimatedActor actor = new AnimatedActor("boss", "none");
		actor.act(1f);
		assertEquals(0f, actor.getWidth(), 0f);
		AnimationLibrary.loadAnimation("boss");
		AnimationLibrary.loadAnimation("boss7");
		AnimationLibrary.unloadAnimation("boss");
		assertFalse(AnimationLibrary.isLoaded("boss"));
		assertTrue(AnimationLibrary.isLoaded("boss7"));
	}

	@Test
	public void aLoopRunsOnPast32767Ticks() {
		FrameSequencer sequencer = new FrameSequencer(1f, new FrameData[] {new FrameData(1, null), new FrameData(1, null)}, (byte) 2);
		// 40001 ticks is past 32767, the largest short, yet the zero-length update after it still
		// answers 2, so the count has not wrapped.
		sequencer.update(40001f);
		assertEquals(2, sequencer.update(0f));
	}
}
