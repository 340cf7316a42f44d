/*
 * Wraps the stats SDK for the Android activity. init starts the SDK and installs a sink that
 * copies each Analytics event's values into EventParams and sends them under the event type. The
 * other methods pass lifecycle calls straight on to SdkManager.
 */
package com.peltetro.raiden;

import android.content.Context;

import com.analytics.common.EventParams;
import com.c.reporting.SdkManager;
import com.dralafen.DeviceTokenReader;
import com.game.app.service.stats.Analytics;

/** The stats SDK session that MainActivity drives through its lifecycle; routes Analytics to it. */
final class AnalyticsBridge {
    /**
     * Static so that getDeviceId works without an instance; it holds the application context
     * rather than the activity.
     */
    private static Context context;

    AnalyticsBridge(Context context) {
        AnalyticsBridge.context = context.getApplicationContext();
    }

    void init() {
        SdkManager.init(context);
        Analytics.sink = (type, values) -> {
            EventParams params = new EventParams();
            params.putAll(values);
            SdkManager.sendEvent(type, params);
        };
    }

    void resume() {
        SdkManager.startSession(context);
    }

    void resetState() {
        SdkManager.checkActivityState();
    }

    void pause() {
        SdkManager.setActive(false);
    }

    void flushQueue() {
        SdkManager.exit();
    }

    static String getDeviceId() {
        return DeviceTokenReader.getCachedToken(context);
    }
}
