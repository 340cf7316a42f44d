package com.peltetro.raiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Instrumentation;
import android.telephony.TelephonyManager;
import cn.uc.paysdk.SDKCore;
import com.client.http.HttpClient;
import com.e.a.b.planeselect.LevelScreen;
import com.e.a.b.planeselect.MainMenuScreen;
import com.e.a.b.planeselect.PlaneWheelScreen;
import com.e.a.b.planeselect.RankSelectScreen;
import com.game.app.core.engine.RewardManager;
import com.game.hud.HudOverlay;
import com.game.hud.StageManager;
import com.jalvivio.config.GameState;
import com.peltetro.raiden.stubs.GameRunner;
import com.peltetro.raiden.stubs.GdxFrames;
import com.peltetro.raiden.stubs.StatsServer;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Jobs 30-36 on one launch of MainActivity, in name order, each going on where the last left the
 * game: purchases through the pay SDK stand-in, the Android lifecycle, and the game's events as the
 * stats server stand-in receives them.
 */
@RunWith(com.peltetro.raiden.stubs.GdxRobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PurchaseTest {
  /** The pay SDK's answer as the listeners read it; a real answer has no key named "" (PayListener:67). */
  private static final String PAID_ORDER = "{\"TRADE_ID\":\"t1\",\"PAY_MONEY\":\"5\",\"PAY_TYPE\":\"800\","
      + "\"ORDER_STATUS\":\"00\",\"ORDER_FINISH_TIME\":\"20240101120000\",\"ATTACH_INFO\":\"0\"}";
  /**
   * Static because the methods share one launch and one server; each depends on the previous one,
   * so none passes alone.
   */
  private static StatsServer server;
  private static GdxFrames frames;

  /** Robolectric resets the media decoder stand-in between methods; the battle's music needs it. */
  @Before
  public void media() {
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
  }

  @Test
  public void job30_payDialogGrantsOnlyWhenThePaySdkAnswersPaid() throws Exception {
    server = new StatsServer();
    HttpClient.baseUrl = server.baseUrl(); // the app's stats.url setting
    TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
    // The SIM state and operator must be set before mainMenu launches the game; job35 checks the
    // pay type that follows from them.
    shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
    shadowOf(phone).setSimOperator("46001");
    frames = Tables.mainMenu();
    // Baseline read before any purchase, for the failed and paid checks below.
    int gems = GameState.getCoins();
    frames.tap(395, 275); // the rookie gift
    frames.frames(30);
    // The first offer is closed unbought; the gift is opened again for each attempt.
    tap("btn_close");
    frames.tap(395, 275);
    frames.frames(30);
    // No paid answer is queued, so the purchase fails: the failure text shows and the coins stay
    // unchanged.
    buy(false);
    assertTrue(GameRunner.describe().contains("购买失败"));
    assertEquals(gems, GameState.getCoins());
    frames.tap(395, 275);
    frames.frames(30);
    buy(true);
    assertTrue(RewardManager.isSpecialClaimed());
    assertFalse(MainMenuScreen.rookieGiftButton.isVisible());
    // The rookie gift's grant: 2888 gems.
    assertEquals(gems + 2888, GameState.getCoins());
  }

  @Test
  public void job31_advancedFeaturesOpenChallengeMode() {
    GameState.nextRound(); // stands for a cleared stage 1: the challenge button then asks for the feature
    int gems = GameState.getCoins(), bombs = GameState.getBombCount(), shields = GameState.getShieldCount();
    tap("009");
    tap("003"); // the pay screen's buy button
    buy(true);
    // The advanced features grant 1000 gems, one bomb and one shield.
    assertTrue(RewardManager.claimedFlags[0]);
    assertEquals(gems + 1000, GameState.getCoins());
    assertEquals(bombs + 1, GameState.getBombCount());
    assertEquals(shields + 1, GameState.getShieldCount());
    Tables.await(frames, RankSelectScreen.class);
  }

  @Test
  public void job33_bombsBoughtFromThePausePanel() {
    frames.frames(120);
    frames.tap(380, 747); // start stage 1 (a stage node also shows region "005")
    frames.frames(30);
    tap("043"); // easy
    Tables.await(frames, PlaneWheelScreen.class);
    frames.frames(120);
    tap("005");
    Tables.await(frames, LevelScreen.class);
    frames.frames(200);
    int bombs = GameState.getBombCount();
    tap("13-2"); // pause
    tap("005"); // buy bombs
    buy(true);
    // The bomb pack adds 8 bombs.
    assertEquals(bombs + 8, GameState.getBombCount());
  }

  @Test
  public void job34_giftPackFromThePausePanel() {
    frames.frames(200); // the count-down after a purchase resumes the battle
    int gems = GameState.getCoins(), bombs = GameState.getBombCount(), shields = GameState.getShieldCount();
    int lives = GameState.getLives();
    tap("13-2");
    tap("007"); // the panel's gift button: pack 13
    buy(true);
    assertEquals(gems + 50000, GameState.getCoins());
    assertEquals(bombs + 10, GameState.getBombCount());
    assertEquals(shields + 10, GameState.getShieldCount());
    // Pack 13 adds 50000 gems, 10 bombs, 10 shields and one life.
    assertEquals(lives + 1, GameState.getLives());
  }

  @Test
  public void job35_lifecyclePausesTheBattleAndEndsAndRestartsTheStatsSession() throws Exception {
    assertEquals(PayType.ENU_PAY_UNIPAY, MainActivity.payType); // SIM operator 46001
    frames.frames(200);
    MainActivity activity = MainActivity.instance;
    Instrumentation os = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
    frames.whileRendering(() -> { os.callActivityOnPause(activity); os.callActivityOnStop(activity); });
    assertNotNull(HudOverlay.giftPanel.getStage()); // the battle paused itself
    assertTrue(StageManager.isPaused()); // its layers too
    frames.frames(70); // a second after onPause the session ends: its heartbeat stops
    // Counted after the session has ended, so only a new session can raise it.
    long beats = heartbeats();
    // Restart, start, resume: the order Android uses to bring back a stopped activity.
    frames.whileRendering(() -> { os.callActivityOnRestart(activity); os.callActivityOnStart(activity); os.callActivityOnResume(activity); });
    AnalyticsBridgeTest.await(() -> heartbeats() > beats); // a new session beats at once
    tap("001"); // the panel's resume: it closes, and a 3 s countdown resumes the layers
    frames.frames(250);
    assertFalse(StageManager.isPaused());
  }

  @Test
  public void job36_gameEventsReachTheStatsServer() {
    assertTrue(received("/receive/register ", "")); // first launch, no save
    assertTrue(received("/receive/task ", "Level_1_easy")); // challenge stage 1 started
    // No @After closes the server, so this method must stay last in name order.
    server.close();
  }

  /** Buy in the open pay dialog; paid: the pay SDK answers this purchase paid. */
  private static void buy(boolean paid) {
    // Queued just before the tap so it answers this purchase and no other.
    if (paid) SDKCore.answerNextPaid(PAID_ORDER);
    Tables.tap(frames, "btn_buy");
    // Five frames for the pay answer to be applied before the caller checks the grant.
    frames.frames(5);
  }

  /** Taps the actor drawn with this region, then lets what it opens grow in. */
  private static void tap(String region) {
    Tables.tap(frames, region);
    frames.frames(30);
  }

  private static long heartbeats() {
    // The trailing space in each prefix keeps paths that merely start alike from matching.
    return server.received.stream().filter(r -> r.startsWith("/receive/heartbeat ")).count();
  }

  private static boolean received(String path, String text) {
    return server.received.stream().anyMatch(r -> r.startsWith(path) && r.contains(text));
  }
}
