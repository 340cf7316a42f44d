/*
 * Routes messages by their what code: 0 and 3 show developer info, 1 resets pay state before
 * showing it, 2 shows the confirm dialog, 4 reports pay finish and 5 shows a toast.
 */
package com.peltetro.raiden;

import android.os.Handler;
import android.os.Message;

final class MainHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        // Each check is independent, and codes outside 0 to 5 do nothing.
        if (msg.what == 0)
        {
          MainActivity.showDeveloperInfo();
        }
        if (msg.what == 1)
        {
          MainActivity.resetPayState();
          MainActivity.showDeveloperInfo();
        }
        if (msg.what == 2)
        {
          MainActivity.showConfirmDialog();
        }
        if (msg.what == 3)
        {
          MainActivity.showDeveloperInfo();
        }
        
        if (msg.what == 4)
        {
            MainActivity.onPayFinish();
        }

        if (msg.what == 5)
        {
            MainActivity.showToast();
        }
    }
}
