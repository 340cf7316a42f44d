/*
 * Lists the two encodings that Tip.translate checks before doing a lookup.
 */
package com.jalvivio.config;

public enum Encoding {
	gbk, iso8859_1;
}
