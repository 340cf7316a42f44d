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

/** Stats SDK delivery as AnalyticsBridge drives it, against the stats server stand-in: failed events are kept and batch-uploaded. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsBridgeTest {
  /**
   * JUnit builds a new instance for each test method, so every test gets its own bridge.
   */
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
    // Flushes before the server closes, so the flush still has a server to answer it.
    bridge.flushQueue();
    server.close();
  }

  @Test
  public void failedEventIsKeptForRetry() throws Exception {
    server.failWith = 500;
    Analytics.logUpgrade(1, 2);
    // getRecords stays null until the failed upload's answer has been handled and the event
    // stored.
    await(() -> store.getRecords(10) != null);
    assertTrue(store.getRecords(10).contains("\"what\":\"economy\""));
  }

  @Test
  public void batchUploadDeletesTenRecordsOnlyOnceTheServerTookThem() throws Exception {
    // Twelve records, so a batch of ten leaves two behind; the last wait expects n = 10 and 11.
    for (int i = 0; i < 12; i++) store.addRecord("{\"n\":" + i + "}");
    server.failWith = 500;
    bridge.resume(); // a session start uploads what was kept
    // The server answers 500 to this batch, so all twelve records must still be stored afterwards.
    await(() -> server.received.stream().anyMatch(r -> r.startsWith("/receive/batch ")));
    server.failWith = 0;
    bridge.resume(); // the same ten again; the server's status 0 deletes them
    await(() -> "[{\"n\":10},{\"n\":11}]".equals(store.getRecords(10)));
  }

  /** Lets the main looper run the HTTP answers until cond holds (5 s at most). */
  static void await(BooleanSupplier cond) throws InterruptedException {
    // 250 passes of 20 ms give the 5 s bound; idle() runs the main-looper tasks that deliver the
    // HTTP answers.
    for (int i = 0; i < 250 && !cond.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    // Checks once more, so a timeout fails here and not in a later assertion.
    assertTrue(cond.getAsBoolean());
  }
}
