/*
 * Returns the cached token from CacheManager, or a fixed fallback string when there is no entry or
 * its token is empty.
 */
package com.dralafen;

import android.content.Context;

import com.device.id.common.util.StringUtil;

public final class DeviceTokenReader {
    public static String getCachedToken(Context context) {
        CacheEntry entry = CacheManager.getEntry(context);
        if (entry != null && !StringUtil.isEmpty(entry.token)) {
            return entry.token;
        } else {
            return "ffffffffffffffffffffffff";
        }
    }
}
