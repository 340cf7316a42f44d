package com.peltetro.raiden;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.game.app.core.engine.StageManager;
import com.game.app.core.engine.BaseScreen;
import com.jalvivio.config.Achievement;
import com.jalvivio.config.AnimationData;
import com.jalvivio.config.Bullet;
import com.jalvivio.config.Enemy;
import com.jalvivio.config.Upgrade;
import com.jalvivio.config.UserConfig;
import com.peltetro.raiden.stubs.GameRunner;
import com.peltetro.raiden.stubs.GdxFrames;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The db's tables for tests: the code opens the db under a blank name, so these are fed through the
 * project's own loaders, in the binary form they read, before the loading screen reads them.
 */
public final class Tables {
	/** A table in the loaders' binary form: Short, Integer, Byte, Boolean, or String (short length + UTF-8). */
	public static DataInputStream table(List<Object> fields) throws IOException {
		// Each field is written by its runtime class; anything not listed is cast to String, so
		// any other type throws ClassCastException.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (Object f : fields) {
			if (f instanceof Short) out.writeShort((Short) f);
			else if (f instanceof Integer) out.writeInt((Integer) f);
			else if (f instanceof Byte) out.writeByte((Byte) f);
			else if (f instanceof Boolean) out.writeBoolean((Boolean) f);
			else { byte[] b = ((String) f).getBytes("UTF-8"); out.writeShort(b.length); out.write(b); }
		}
		return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
	}

	public static DataInputStream table(Object... fields) throws IOException {
		// Literals must be cast to short or byte; an uncast int boxes to Integer and writes four
		// bytes.
		return table(Arrays.asList(fields));
	}

	/** Bullets, planes, the boss, enemies, 30 upgrades, users and achievements (none earned). */
	public static void feed() throws IOException {
		// bullet 0: an 8x8 box, full power, drawn as the "fireball" effect
		Bullet.load(table((short) 1, (byte) 1, "fireball", (short) -4, (short) -4, (short) 8, (short) 8, false, false, (short) 100));
		AnimationData.readEnemies(table((short) 1, "g_0", (short) -20, (short) -20, (short) 40, (short) 40, "Null", "Null"));
		AnimationData.readBosses(table((short) 1, "boss", "g_0", "-50,-50,100,100", "-50,-50,100,100", "Null", "Null"));
		// models: 0 hp 10 scoring 7; 1 hp 100 carrying a shield (item 3); 2 the boss, hp 300
		Enemy.load(table((short) 3, false, (short) 7, "0", 10, 0, 40, (byte) 0,
				false, (short) 5, "0", 100, 0, 40, (byte) 3, true, (short) 500, "0", 300, 0, 100, (byte) 0));
		List<Object> upgrades = new ArrayList<>(Arrays.asList((Object) (short) 6));
		List<Object> users = new ArrayList<>(Arrays.asList((Object) (short) 4));
		List<Object> achievements = new ArrayList<>(Arrays.asList((Object) (short) 30));
		for (int i = 0; i < 30; i++) {
			upgrades.addAll(Arrays.asList(100, "up"));
			users.addAll(Arrays.asList((short) -20, (short) -20, (short) 40, (short) 40, "0"));
			achievements.addAll(Arrays.asList("a", "d", (byte) 0, (short) 1));
		}
		Upgrade.load(table(upgrades));
		UserConfig.load(table(users));
		Achievement.load(table(achievements));
	}

	/** Taps the centre of the visible actor drawn with atlas region `region` (as GameRunner.describe names it) that a touch there reaches, waiting for it up to 20 s of real time. */
	public static void tap(GdxFrames frames, String region) {
		Vector2 c = at(region);
		for (long end = System.currentTimeMillis() + 20_000; c == null && System.currentTimeMillis() < end; c = at(region)) {
			frames.frames(1); // loads run on their own thread: wait for the actor as a player would
		}
		// The failure message carries the describe() dump of what was on screen.
		if (c == null) throw new AssertionError("no tappable [" + region + "] on\n" + GameRunner.describe());
		frames.tap(c.x, c.y);
	}

	/** The centre of the topmost visible actor drawn with atlas region `region` that a touch there reaches, or null. */
	public static Vector2 at(String region) {
		return find(StageManager.getStage().getRoot(), region);
	}

	private static Vector2 find(Group group, String region) {
		// Later children draw over earlier ones, so walking backwards finds the topmost match
		// first.
		for (int i = group.getChildren().size - 1; i >= 0; i--) { // topmost first
			Actor a = group.getChildren().get(i);
			// Only an Image's drawable and a Button's up style are matched; other actors are found
			// only through their children.
			Drawable d = a instanceof Image ? ((Image) a).getDrawable() : a instanceof Button ? ((Button) a).getStyle().up : null;
			if (a.isVisible() && d instanceof TextureRegionDrawable && ((TextureRegionDrawable) d).getRegion() instanceof AtlasRegion
					&& ((AtlasRegion) ((TextureRegionDrawable) d).getRegion()).name.equals(region)) {
				Vector2 at = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
				// The hit test with touchable set skips a match covered by another actor, and the
				// search goes on.
				Actor hit = a.getStage().hit(at.x, at.y, true);
				if (hit != null && hit.isDescendantOf(a)) return at;
			}
			// Only visible groups are searched, since a hidden parent hides its children.
			Vector2 c = a.isVisible() && a instanceof Group ? find((Group) a, region) : null;
			if (c != null) return c;
		}
		return null;
	}

	/** A finger drag from screen pixel (x, y) by (dx, dy) in 10 moves, then held still (no fling), a frame after each event. */
	public static void drag(GdxFrames frames, float x, float y, float dx, float dy) {
		View view = ((AndroidGraphics) Gdx.graphics).getView();
		long t = SystemClock.uptimeMillis();
		// 22 events: i = 0 is the down, 1 to 20 are moves and 21 is the up.
		for (int i = 0; i <= 21; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 21 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// f reaches 1 at i = 10; the ten moves after it stay on the end point, so the release
			// has no speed to fling with.
			float f = Math.min(i, 10) / 10f;
			// Every event shares downTime t, the time of the down event.
			view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x + dx * f, y + dy * f, 0));
			frames.frames(1);
		}
	}

	/** Runs frames until the screen shown is of the given class (at most a minute of real time: loads run on their own thread). */
	public static void await(GdxFrames frames, Class<?> screen) {
		// Gives up after a minute of real time, then fails with the screen dump.
		for (long end = System.currentTimeMillis() + 60_000; !screen.isInstance(BaseScreen.getCurrent()) && System.currentTimeMillis() < end; ) frames.frames(1);
		if (!screen.isInstance(BaseScreen.getCurrent())) throw new AssertionError("no " + screen.getSimpleName() + " on\n" + GameRunner.describe());
	}

	/** Launches, leaves the title screen, claims the daily reward and closes its note: the main menu, idle. */
	public static GdxFrames mainMenu() throws IOException {
		GdxFrames frames = launch();
		// A tap anywhere leaves the title screen.
		frames.tap(240, 400);
		await(frames, com.e.a.b.planeselect.MainMenuScreen.class);
		frames.frames(60);
		// Claims the daily reward; the tap at 819 closes the note that follows.
		tap(frames, "002");
		frames.frames(90);
		frames.tap(240, 400);
		frames.frames(60);
		return frames;
	}

	/** From the main menu into story mode, the opening pages skipped one by one, to the plane note. */
	public static void storyOpening(GdxFrames frames) {
		tap(frames, "011");
		await(frames, com.e.a.b.planeselect.ChoiceScreen.class);
		frames.frames(60);
		tap(frames, "skin");
		frames.frames(60);
		tap(frames, "skin");
		await(frames, com.e.a.b.planeselect.PlaneUnlockScreen.class);
	}

	/** Feeds the tables, launches MainActivity and runs frames until the title screen shows. */
	public static GdxFrames launch() throws IOException {
		feed();
		GdxFrames frames = GameRunner.start();
		await(frames, com.e.a.b.planeselect.MenuScreen.class);
		return frames;
	}
}
