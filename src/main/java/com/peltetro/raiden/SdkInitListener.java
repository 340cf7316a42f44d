/*
 * Receives the UCGameSdk init status as callback 0 and only logs it.
 */
package com.peltetro.raiden;

import android.text.TextUtils;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;

final class SdkInitListener implements UCCallbackListener {
    final MainActivity activity;

    SdkInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback(int st, Object data) {
        // data is cast to String; any status other than 0 is logged as a failure with data as the
        // message, or a default text when data is empty.
        String message = (String) data;
        switch (st) {
            case 0: {
                MainActivity.log("SDK_INIT_LISTENER::SUCCESS");
                break;
            }
            default:
                MainActivity.log("SDK_INIT_LISTENER::FAILED:: msg:: " + (TextUtils.isEmpty(message) ? "SDK occur error!" : message));
                break;

        }
    }
}
