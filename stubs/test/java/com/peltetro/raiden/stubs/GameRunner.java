package com.peltetro.raiden.stubs;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.StageManager;
import com.peltetro.raiden.MainActivity;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * Stand-in for the phone that hosts the game: builds MainActivity under Robolectric on a 480x800
 * surface and plays the script named by -Dscript, one command a line (`tap X Y` in screen pixels,
 * `frames N`, `wait SCREEN` to run frames until that screen shows, at most a minute; `back`; `#`
 * starts a comment). After each step it prints the screen shown and its on-screen actors with their
 * region or label text, and each actor's centre to tap. A crash is printed with the screen it left.
 */
@RunWith(GdxRobolectricTestRunner.class)
public class GameRunner {
  @Test
  public void play() throws Exception {
    GdxFrames frames = start();
    for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
      String[] w = line.trim().split("\\s+");
      try {
        if (w[0].equals("tap")) frames.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
        else if (w[0].equals("frames")) frames.frames(Integer.parseInt(w[1]));
        else if (w[0].equals("wait")) waitFor(frames, w[1]);
        else if (w[0].equals("back")) frames.back();
        else continue;
      } catch (RuntimeException e) {
        System.out.print("> " + line.trim() + "\ncrashed: " + e + "\n" + describe());
        throw e;
      }
      System.out.print("> " + line.trim() + "\n" + describe());
    }
  }

  private static void waitFor(GdxFrames frames, String screen) {
    long end = System.currentTimeMillis() + 60_000;
    while (!BaseScreen.getCurrent().getClass().getSimpleName().equals(screen) && System.currentTimeMillis() < end) {
      frames.frames(1);
    }
  }

  /** Launches the app as the phone does and gives it its surface. */
  public static GdxFrames start() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    GdxFrames frames = new GdxFrames(activity);
    frames.surface(480, 800);
    return frames;
  }

  /** The screen shown, then one line per visible actor. */
  public static String describe() {
    StringBuilder sb = new StringBuilder("screen: " + BaseScreen.getCurrent().getClass().getSimpleName() + "\n");
    list(StageManager.getStage().getRoot(), sb);
    return sb.toString();
  }

  private static void list(Group group, StringBuilder sb) {
    for (Actor a : group.getChildren()) {
      if (!a.isVisible()) continue;
      String text = a instanceof Label ? "\"" + ((Label) a).getText() + "\""
          : a instanceof Image ? name(((Image) a).getDrawable())
          : a instanceof Button ? name(((Button) a).getStyle().up) : null;
      if (text == null && a instanceof Group) {
        list((Group) a, sb);
        continue;
      }
      Vector2 c = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
      if (c.x < 0 || c.y < 0 || c.x > a.getStage().getWidth() || c.y > a.getStage().getHeight()) continue;
      sb.append(String.format("  %s %s at %.0f,%.0f%n", a.getClass().getSimpleName(), text == null ? "" : text, c.x, c.y));
    }
  }

  private static String name(Drawable d) {
    if (!(d instanceof TextureRegionDrawable)) return "";
    TextureRegion r = ((TextureRegionDrawable) d).getRegion();
    return r instanceof AtlasRegion ? "[" + ((AtlasRegion) r).name + "]" : "[image]";
  }
}
