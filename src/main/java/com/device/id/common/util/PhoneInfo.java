/*
 * Both lookups ask the TelephonyManager and turn any exception, such as a SecurityException when
 * the phone-state permission is missing, into null, so callers must handle null.
 */
package com.device.id.common.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The phone's IMEI and IMSI, or null where the system refuses them. */
public final class PhoneInfo {
    public static String getDeviceId(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getSubscriberId(Context context) {
        try {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        } catch (Exception e) {
            return null;
        }
    }
}
