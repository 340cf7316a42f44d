package com.game.app.core.engine;

import com.badlogic.gdx.utils.JsonValue;

import java.util.regex.Pattern;

/**
 * Splitting text and JSON arrays into string arrays.
 */
public final class StringUtils {

    /** Splits on the literal delimiter; null for null or empty text, which callers check for. */
    public static String[] split(String text, String delimiter) {
        if (text == null || text.length() == 0) return null;
        // Pattern.quote makes the delimiter literal, so "." or "|" split as written; String.split
        // drops trailing empty pieces.
        return text.split(Pattern.quote(delimiter));
    }

    public static String[] split(JsonValue array) {
        return toStringArray(array);
    }

    public static String[] toStringArray(JsonValue array) {
        return array.asStringArray();
    }
}
