package com.zenvovo.imda.sdk.utils.secure;

import java.util.Arrays;

/**
 * Wipes buffers that held secret text.
 */
public final class SecureStringUtils {

    public static void cleanup(byte[] bytes) {
        if (bytes != null)
            Arrays.fill(bytes, (byte) 0);
    }

    public static void cleanup(char[] chars) {
        if (chars != null)
            Arrays.fill(chars, '\0');
    }
}
