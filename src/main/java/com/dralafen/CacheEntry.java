/*
 * Plain holder for one cached token record, with its device identifiers and checksum.
 */
package com.dralafen;

public final class CacheEntry {

    String deviceId = "";
    String subscriberId = "";
    String androidId = "";
    String token = "";
    long timestamp = 0; //本地更新时间
    long checksum = 0; //校验代码
}
