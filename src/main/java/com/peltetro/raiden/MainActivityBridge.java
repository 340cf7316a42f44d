package com.peltetro.raiden;

import com.e.a.b.planeselect.Switchable;

/** The platform bridge MainActivity hands to Game.stageCache: a purchase goes to the pay SDK on the UI thread. */
final class MainActivityBridge implements Switchable {
    /** Text and duration (Toast.LENGTH_*) that MainActivity.showToast shows. */
    static CharSequence statusMessage;
    static int toastDuration;

    @Override
    public void setLevel(final int level) {
        // The pay flow has to start on the Android UI thread, so the call is posted to its handler
        // rather than run on the game thread.
        MainActivity.handler.post(() -> MainActivity.startPayment(level));
    }

    @Override
    public boolean isReady() {
        return MainActivity.isPaySupported();
    }

    @Override
    public boolean isSoundEnabled() {
        return true;
    }
}
