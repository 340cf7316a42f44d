package com.peltetro.raiden.stubs;

import android.opengl.GLES20;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stand-in for GLSurfaceView's GL thread and the media decoder: drives libGDX's renderer callbacks
 * (surface, frames, lifecycle calls) from the calling thread, and feeds touches and the Back key to
 * the GL view.
 */
public final class GdxFrames {
  private final AndroidGraphics graphics;
  private final GL10 gl = fakeGl10();
  private int height;

  public GdxFrames(AndroidApplication app) {
    this.graphics = (AndroidGraphics) app.getGraphics();
    // the device's media decoder: every music file plays as an hour-long silent track (Robolectric
    // schedules a looping track's end twice per loop, so a short looping track floods the looper)
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
  }

  /** onSurfaceCreated + onSurfaceChanged: the latter runs ApplicationListener.create() and resize(). */
  public void surface(int width, int height) {
    this.height = height;
    graphics.onSurfaceCreated(gl, null);
    graphics.onSurfaceChanged(gl, width, height);
  }

  /**
   * Runs n frames at 60 a second: the clock moves 16 ms and the UI thread runs what is due, then the
   * frame runs posted runnables, queued input events and ApplicationListener.render().
   */
  public void frames(int n) {
    for (int i = 0; i < n; i++) {
      Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      try { // libGDX takes its delta from the real System.nanoTime: make it the 16 ms played
        LAST_FRAME.setLong(graphics, System.nanoTime() - 16_000_000L);
      } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
      graphics.onDrawFrame(gl);
    }
  }

  private static final java.lang.reflect.Field LAST_FRAME = lastFrameField();

  private static java.lang.reflect.Field lastFrameField() {
    try {
      java.lang.reflect.Field f = AndroidGraphics.class.getDeclaredField("lastFrameTime");
      f.setAccessible(true);
      return f;
    } catch (NoSuchFieldException e) { throw new IllegalStateException(e); }
  }

  /** A tap at screen pixel (x, y), y down: DOWN, a frame, UP, a frame. */
  public void tap(float x, float y) {
    View view = graphics.getView();
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    frames(1);
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    frames(1);
  }

  /** The Back key pressed and released, a frame after each. */
  public void back() {
    View view = graphics.getView();
    view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    frames(1);
    view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    frames(1);
  }

  public int height() {
    return height;
  }

  /**
   * Runs a lifecycle call while a helper thread plays the GL thread: AndroidGraphics.pause() and
   * destroy() block until onDrawFrame picks the request up.
   */
  public void whileRendering(Runnable mainThreadCall) {
    AtomicBoolean done = new AtomicBoolean();
    Thread glThread = new Thread(() -> {
      while (!done.get()) {
        graphics.onDrawFrame(gl);
        try { Thread.sleep(1); } catch (InterruptedException e) { return; }
      }
    }, "fake-GLThread");
    glThread.start();
    try {
      mainThreadCall.run();
    } finally {
      done.set(true);
      try { glThread.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }
  }

  /** The GL10 handed to the renderer: only glGetString matters, answered by the GLES20 shadow. */
  static GL10 fakeGl10() {
    return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
        (proxy, method, args) -> {
          if (method.getName().equals("glGetString")) return GLES20.glGetString((Integer) args[0]);
          // Every other GL10 call does nothing and answers false, 0 or null, unlike a real GL10.
          Class<?> r = method.getReturnType();
          if (r == boolean.class) return false;
          if (r == int.class) return 0;
          return null;
        });
  }
}
