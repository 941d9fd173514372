/*
 * Null-passing wrappers around android.util.Base64 for three encodings: standard, URL-safe without
 * line wraps, and URL-safe without wraps or padding. Decode a string with the decoder whose flags
 * match the encoder that produced it.
 */
package app.core;

import android.util.Base64;

public final class Base64Utils {

    public static byte[] decodeBase64(String str) {
        if (str == null) {
            return null;
        }
        return Base64.decode(str, Base64.DEFAULT);
    }

    public static byte[] decodeUrlSafe(String str) {
        if (str == null) {
            return null;
        }
        return Base64.decode(str, Base64.URL_SAFE|Base64.NO_WRAP);
    }

    public static byte[] decodeUrlSafeNoPadding(String str) {
        if (str == null) {
            return null;
        }
        return Base64.decode(str, Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING);
    }

    public static String encodeBase64(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // DEFAULT encoding inserts line breaks into long output, so results from this method can
        // contain newlines.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static String encodeUrlSafe(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // NO_WRAP keeps the whole result on one line, and URL_SAFE uses '-' and '_' in place of
        // '+' and '/'.
        return Base64.encodeToString(bytes, Base64.URL_SAFE|Base64.NO_WRAP);
    }

    public static String encodeUrlSafeNoPadding(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // NO_PADDING drops the trailing '=' characters, so one input byte encodes to 2 characters
        // instead of 4.
        return Base64.encodeToString(bytes, Base64.URL_SAFE|Base64.NO_WRAP|Base64.NO_PADDING);
    }
}
