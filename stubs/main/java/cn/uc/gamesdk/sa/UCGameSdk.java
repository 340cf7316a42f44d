package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.os.Bundle;

import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;

/** Stands in for the UC game SDK (vendor jar no registry serves): the members the app calls; init answers success. */
public final class UCGameSdk {
    private static final UCGameSdk sdk = new UCGameSdk();
    private Object initListener;

    public static UCGameSdk defaultSdk() {
        return sdk;
    }

    public void lifeCycle(Activity activity, ActivityLifeCycle event) {
    }

    public void exit(UCCallbackListener<String> listener) {
    }

    /** Type 0 is the init listener, type 1 the pay-init listener. */
    public void setCallback(int type, Object listener) {
        if (type == 0) {
            initListener = listener;
        }
    }

    @SuppressWarnings("unchecked")
    public void init(Activity activity, Bundle params) {
        if (initListener instanceof UCCallbackListener) {
            ((UCCallbackListener<String>) initListener).callback(0, null);
        }
    }
}
