/*
 * Boots a real AndroidApplication host around an anonymous BaseGame whose create sets up
 * StageManager, a Haptics step listener and a first Logged screen. Each Logged screen and the step
 * listener append to the shared static log, which boot clears after startup, so each test sees
 * only what it caused. The tests check the order of hide, dispose and show on screen switches,
 * what a Back press runs, AssetLoader's Loader-driven loads with percent progress, and a frame's
 * updaters, paused layers and sound cooldowns.
 */
package com.game.app.core.engine;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.game.app.engine.core.BaseGame;
import com.game.app.engine.core.StepListener;
import com.game.app.engine.transition.ScreenTransition;
import com.peltetro.raiden.stubs.GdxFrames;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The engine core through a BaseGame host: screen switches, Back, custom asset loads, the frame. */
@RunWith(com.peltetro.raiden.stubs.GdxRobolectricTestRunner.class)
@Config(application = Application.class)
public class EngineTest {
	/**
	 * Static so the nested screens and the host's listener can append to it; only boot and
	 * explicit clear calls empty it.
	 */
	static final List<String> log = new ArrayList<>();

	/** Logs its lifecycle; with next set, its show switches on to next. */
	static class Logged extends BaseScreen {
		final String name;
		BaseScreen next;
		Logged(String name) { this.name = name; }
		/**
		 * Switching from inside show chains screens: b's show moves on to c before switchTo
		 * returns, as the first test's log shows.
		 */
		@Override public void show() { log.add(name + ".show"); if (next != null) changeScreen(next); }
		@Override public void hide() { log.add(name + ".hide"); }
		@Override public void dispose() { log.add(name + ".dispose"); }
		@Override public void update() { log.add(name + ".update"); }
	}

	/**
	 * Public so Robolectric can build it here and AnimTest can reuse it to get Gdx.files.
	 */
	public static class Host extends AndroidApplication {
		@Override
		protected void onCreate(Bundle state) {
			super.onCreate(state);
			initialize(new BaseGame() {
				@Override
				public void create() {
					// 480 by 800 matches the surface size boot sets.
					StageManager.init(480f, 800f, 0f, null);
					// Each step fired through Haptics appears as "step" in the log.
					Haptics.setListener(new StepListener() { @Override public void onStep() { log.add("step"); } });
					setScreen(new Logged("a"));
				}
			});
		}
	}

	static GdxFrames boot() {
		// setup runs onCreate and so the game's create, whose log entries the clear below drops.
		GdxFrames frames = new GdxFrames(Robolectric.buildActivity(Host.class).setup().get());
		frames.surface(480, 800);
		log.clear();
		return frames;
	}

	@Test
	public void switchDisposesOldBeforeShowingNextAndBackFiresTheStep() {
		GdxFrames frames = boot();
		Logged b = new Logged("b"), c = new Logged("c");
		b.next = c;
		boolean[] startedAfterSwitch = {false};
		BaseScreen.getCurrent().switchTo(b, new ScreenTransition() {
			@Override public void start() { startedAfterSwitch[0] = BaseScreen.getCurrent() == c; }
		});
		// The old screen is hidden and disposed before the next one shows; because b switches on
		// in its show, b is itself hidden and disposed before c shows.
		assertEquals(asList("a.hide", "a.dispose", "b.show", "b.hide", "b.dispose", "c.show"), log);
		// The transition starts only after the whole chain, when c is already current.
		assertTrue(startedAfterSwitch[0]);
		Array<?> listeners = StageManager.getStage().getRoot().getListeners();
		assertEquals(2, listeners.size);
		// Two listeners sit on the root, the first a StageInputListener bound to c, the screen
		// that ended up current.
		assertSame(c, ((StageInputListener) listeners.get(0)).screen);

		log.clear();
		frames.back();
		// One Back press gives one step and two updates of c, and the back key stays caught, so
		// the system does not close the app.
		assertEquals(asList("step", "c.update", "c.update"), log);
		assertTrue(Gdx.input.isCatchBackKey());
	}

	@Test
	public void loaderDrivenLoadsReportProgressInPercent() {
		boot();
		List<String> built = new ArrayList<>();
		// The loader records each name it builds and returns it upper-cased, so both the result
		// and the number of builds can be checked.
		Loader loader = (name, file) -> { built.add(name); return name.toUpperCase(); };
		AssetLoader.load("k1", loader);
		// k2 goes in through FileUtils.resolve, the other form of load.
		AssetLoader.load(FileUtils.resolve("k2"), loader);
		assertEquals(0f, AssetLoader.getProgress(), 0f);
		assertFalse(AssetLoader.update());
		// With two loads queued, one finished update gives 1 of 2, reported as 50 percent.
		assertEquals(50f, AssetLoader.getProgress(), 0f);
		assertTrue(AssetLoader.update());
		assertTrue(AssetLoader.isFinished());
		assertEquals(100f, AssetLoader.getProgress(), 0f);
		// Getting k2 again returns the cached result; the built list shows it was built only once.
		assertEquals("K2", AssetLoader.get(FileUtils.resolve("k2"), loader));
		assertEquals("K3", AssetLoader.loadSync("k3", loader));
		AssetLoader.unload("k1");
		// Unloading dropped k1, so this get builds it a second time, which is why k1 appears twice
		// in built.
		assertEquals("K1", AssetLoader.get("k1", loader));
		assertEquals(asList("k1", "k2", "k3", "k1"), built);
	}

	@Test
	public void frameRunsUpdatersUntilTheyAreDoneAndActsOnlyUnpausedLayersAndCooldownsExpire() {
		GdxFrames frames = boot();
		int[] runs = new int[20], once = new int[20];
		for (int i = 0; i < runs.length; i++) {
			int k = i;
			// Each updater returns true on its first call, since ++runs[k] is then 1, so it is
			// done after one run; three frames must leave every count at exactly 1.
			StageManager.setUpdater("job" + i, d -> ++runs[k] > 0);
			once[i] = 1;
		}
		Actor mapActor = new Actor(), spriteActor = new Actor();
		mapActor.addAction(Actions.moveBy(10f, 0f));
		spriteActor.addAction(Actions.moveBy(10f, 0f));
		StageManager.addActor2(LayerType.map, mapActor);
		StageManager.addActor2(LayerType.sprite, spriteActor);
		StageManager.addActor2(LayerType.sprite, new Actor());
		// The map layer is paused, so its actor's moveBy never acts and x stays 0.
		StageManager.getLayer(LayerType.map).setPaused(true);
		frames.frames(3);
		assertArrayEquals(once, runs);
		assertEquals(0f, mapActor.getX(), 0f);
		assertEquals(10f, spriteActor.getX(), 0f);
		// The later plain actor stays behind spriteActor, so adding keeps insertion order.
		assertSame(spriteActor, StageManager.getLayer(LayerType.sprite).getChildren().first());

		for (int i = 0; i < 20; i++) SoundManager.soundCooldowns.put("s" + i, 0f);
		new SoundCooldownUpdater().update(0.1f);
		// All twenty entries, already at zero, are gone after one 0.1 s update, so removing while
		// walking the map skips none.
		assertEquals(0, SoundManager.soundCooldowns.size);
	}
}
