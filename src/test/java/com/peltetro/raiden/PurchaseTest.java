package com.peltetro.raiden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import cn.uc.paysdk.SDKCore;
import com.e.a.b.planeselect.MenuScreen;
import com.game.app.core.engine.BaseScreen;
import com.game.app.core.engine.RewardManager;
import com.jalvivio.config.GameState;
import com.peltetro.raiden.stubs.GdxFrames;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** A purchase started from RewardManager waits for the pay SDK: unpaid grants nothing, paid grants the item. */
@RunWith(com.peltetro.raiden.stubs.GdxRobolectricTestRunner.class)
public class PurchaseTest {
  /** The order JSON the pay listeners read, with the blank key they read as written. */
  private static final String PAID_ORDER = "{\"TRADE_ID\":\"t1\",\"PAY_MONEY\":\"0.1\",\"PAY_TYPE\":\"800\","
      + "\"ORDER_STATUS\":\"00\",\"ORDER_FINISH_TIME\":\"20240101120000\",\"\":\"o1\",\"ATTACH_INFO\":\"16\"}";

  @Test
  public void rookieGiftIsGrantedOnlyWhenThePaySdkAnswersPaid() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    GdxFrames frames = new GdxFrames(activity);
    frames.surface(720, 1280);
    long end = System.currentTimeMillis() + 20000;
    while (!(BaseScreen.getCurrent() instanceof MenuScreen) && System.currentTimeMillis() < end) {
      frames.frames(1);
    }
    frames.tap(360, 640); // title screen -> main menu
    frames.frames(30);
    int gems = GameState.getCoins();

    RewardManager.requestReward(16); // what the pay dialog's Buy button calls for the rookie gift
    payAnswer(frames);
    assertFalse(RewardManager.isSpecialClaimed());
    assertEquals(gems, GameState.getCoins());

    SDKCore.answerNextPaid(PAID_ORDER);
    RewardManager.requestReward(16);
    payAnswer(frames);
    assertTrue(RewardManager.isSpecialClaimed());
    assertEquals(gems + 2888, GameState.getCoins());
  }

  /** The bridge's UI-thread payment and the pay SDK's answer, then a frame for RewardUpdater. */
  private static void payAnswer(GdxFrames frames) {
    shadowOf(Looper.getMainLooper()).idle();
    frames.frames(1);
  }
}
