/*
 * Lazily builds and memoizes a single CacheEntry. getEntry returns the stored entry if there is
 * one; otherwise loadEntry reads the token from TokenStore and fills in the device identifiers,
 * the load time and an Adler32 checksum. A null result is not stored, so later calls try the load
 * again.
 */
package com.dralafen;

import android.content.Context;

import com.device.id.common.util.PhoneInfo;
import com.device.id.common.util.StringUtil;

import java.util.zip.Adler32;

public final class CacheManager {

    /**
     * Set only by getEntry; once it is non-null it is returned for the life of the process.
     */
    private static CacheEntry cachedEntry = null;
    static String cacheKey = "";
    static final Object lock = new Object();

    public static synchronized CacheEntry getEntry(Context context) {
        if (cachedEntry != null) {
            return cachedEntry;
        }
        // With nothing cached and a null context there is no way to load, so null is returned and
        // nothing is stored.
        if (context != null) {
            cachedEntry = loadEntry(context);
            return cachedEntry;
        }
        return null;
    }

    private static CacheEntry loadEntry(Context context) {
        if (context != null) {
            synchronized (lock) {
                String value = TokenStore.getInstance(context).readToken();
                if (!StringUtil.isEmpty(value)) {
                    // Strips only one trailing newline, so "abc\n\n" becomes "abc\n".
                    if (value.endsWith("\n")) {
                        value = value.substring(0, value.length() - 1);
                    }

                    CacheEntry entry = new CacheEntry();
                    long timestamp = System.currentTimeMillis();
                    String deviceId = PhoneInfo.getDeviceId(context);
                    String subscriberId = PhoneInfo.getSubscriberId(context);
                    // Both androidId and deviceId take the PhoneInfo device id.
                    entry.androidId = deviceId;
                    entry.deviceId = deviceId;
                    entry.timestamp = timestamp;
                    entry.subscriberId = subscriberId;
                    entry.token = value;

                    String checksumSource = String.format("", entry.token, entry.androidId, entry.timestamp, entry.subscriberId, entry.deviceId);
                    long checksum = 0;
                    // If the formatted source is empty, no hash is computed and the checksum stays
                    // 0.
                    if (!StringUtil.isEmpty(checksumSource)) {
                        Adler32 adler32 = new Adler32();
                        adler32.reset();
                        adler32.update(checksumSource.getBytes());
                        checksum = adler32.getValue();
                    }
                    entry.checksum = checksum;
                    return entry;
                }
            }
        }
        return null;
    }
}
