package cn.uc.paysdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

/**
 * Stands in for the UC pay SDK (vendor jar no registry serves). Every payment is answered UNPAID
 * through onErrorResponse; only a test's own call to answerNextPaid makes the next one answer paid.
 */
public final class SDKCore {
    private static String paidOrder;

    public static void registerEnvironment(Application application) {
    }

    public static void pay(Activity activity, Intent intent, final SDKCallbackListener listener) {
        final String order = paidOrder;
        paidOrder = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (order == null) {
                listener.onErrorResponse(new SDKError("unpaid"));
            } else {
                listener.onSuccessful(101, new Response(101, order));
            }
        });
    }

    /** Test hook, never called by the app: the next pay() answers onSuccessful(101) with this order JSON. */
    public static void answerNextPaid(String orderJson) {
        paidOrder = orderJson;
    }
}
