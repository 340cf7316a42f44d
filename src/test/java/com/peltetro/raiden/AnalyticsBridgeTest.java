package com.peltetro.raiden;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.analytics.common.LocalStore;
import com.client.http.HttpClient;
import com.game.app.service.stats.Analytics;
import com.peltetro.raiden.stubs.StatsServer;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Game analytics events through the session MainActivity drives to the stats server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsBridgeTest {
  private final AnalyticsBridge bridge = new AnalyticsBridge(RuntimeEnvironment.getApplication());
  private final LocalStore store = LocalStore.getInstance(RuntimeEnvironment.getApplication());
  private StatsServer server;

  @Before
  public void start() throws Exception {
    server = new StatsServer();
    HttpClient.baseUrl = server.baseUrl();
    bridge.init();
  }

  @After
  public void stop() {
    bridge.flushQueue();
    server.close();
  }

  @Test
  public void gameEventReachesTheStatsServer() throws Exception {
    Analytics.startLevel("Level_3", false);
    await(() -> server.received.stream().anyMatch(r -> r.startsWith("/receive/task ") && r.contains("Level_3")));
  }

  @Test
  public void failedEventIsKeptAndSentByTheBatchUpload() throws Exception {
    server.failWith = 500;
    Analytics.trackPayment("device", "", "", 0.1f, "order-7");
    await(() -> store.getRecords(10) != null);
    server.failWith = 0;
    bridge.resume(); // a session start uploads what was kept; the server's status 0 deletes it
    await(() -> store.getRecords(10) == null);
    assertTrue(server.received.stream().anyMatch(r -> r.startsWith("/receive/batch ") && r.contains("order-7")));
  }

  /** Lets the main looper run the HTTP answers until cond holds (5 s at most). */
  static void await(BooleanSupplier cond) throws InterruptedException {
    for (int i = 0; i < 250 && !cond.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertTrue(cond.getAsBoolean());
  }
}
