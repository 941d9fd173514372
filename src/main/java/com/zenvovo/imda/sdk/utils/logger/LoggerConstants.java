/*
 * Holds one tag string computed once in a static initializer when the class is first loaded. The
 * key is derived from SeedState XORed with a mask that itself comes from KeyValue and a constant.
 * The step comes from SeedState and a folded constant.
 */
package com.zenvovo.imda.sdk.utils.logger;

import core.CharCodec;
import core.CodePointIterator;
import core.KeyValue;
import app.core.SeedState;

public final class LoggerConstants {
    /**
     * Assigned exactly once in the static block; if a key source throws there, class
     * initialization fails with ExceptionInInitializerError.
     */
    public static final String LOG_TAG;

    static {
        // decode the log tag
        int mask = KeyValue.value() ^ (0x1712c4bb ^ 0x94bc1ee6);
        short key = (short) (SeedState.value() ^ mask);
        short step = (short) (SeedState.value() ^ (0x12c6c0f2 ^ 0x3d3213 ^ 0x12fbb8f5));
        int[] codes = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Multiplication binds first, so each code is shifted up by (i * step) ^ key.
            codes[i] = codec.toChar((i * step ^ key) + codec.codeOf(codePoint));
            i++;
        }
        LOG_TAG = new String(codes, 0, i);
    }
}
