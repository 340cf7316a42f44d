package com.device.id.common.util;

import android.text.TextUtils;

/** String helpers of the device-id code. */
public final class StringUtil {
    /**
     * True for null as well as for the empty string.
     */
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }
}
