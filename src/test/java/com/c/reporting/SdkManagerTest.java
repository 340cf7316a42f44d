package com.c.reporting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stats session: ended by the Home key, not by recent apps, started again on unlock. */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

  @Test
  public void homeKeyEndsTheSessionAndUnlockStartsIt() {
    Application app = RuntimeEnvironment.getApplication();
    SdkManager.init(app);
    SdkManager.startSession(app);
    // Each check reads the state the one before left, so recentapps, homekey and unlock must stay
    // in this order.
    assertEquals("recentapps only logged", false, broadcast(app, closeDialogs("recentapps")));
    assertEquals("home key ends the session", true, broadcast(app, closeDialogs("homekey")));
    assertEquals("unlock starts it again", false, broadcast(app, new Intent(Intent.ACTION_USER_PRESENT)));
    SdkManager.exit();
  }

  private static Intent closeDialogs(String reason) {
    return new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason);
  }

  /** Sends the broadcast and returns whether the session is paused afterwards. */
  private static boolean broadcast(Application app, Intent intent) {
    app.sendBroadcast(intent);
    // Broadcasts are delivered on the main looper; without idling it the receiver has not run and
    // paused still shows the earlier state.
    shadowOf(Looper.getMainLooper()).idle();
    return SdkManager.paused;
  }
}
