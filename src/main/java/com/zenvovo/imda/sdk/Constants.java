/*
 * Holds the SDK version and two names that the static block builds once at class load, so both
 * names depend on what SeedState.getSeed() returns at that moment and stay fixed afterwards.
 */
package com.zenvovo.imda.sdk;

import core.CharCodec;
import app.core.CipherReflectionUtil;
import core.CodePointIterator;
import app.core.SeedState;

public final class Constants {
    /**
     * The current MDA SDK version
     */
    public static final long MDA_SDK_VERSION = 5L;

    /**
     * The current MDA service name
     */
    public static final String IMDA_SERVICE_NAME;

    /**
     * MDA service package name
     */
    public static final String IMDA_PACKAGE_NAME;

    static {
        IMDA_SERVICE_NAME = CipherReflectionUtil.decodeStringWithOffset("", (short) (SeedState.getSeed() ^ (0x6b92a43 ^ 0xf946852e)),(short) (SeedState.getSeed() ^ (0xcd34225 ^ 0xf32cbacc)));
        short key = (short) (SeedState.getSeed() ^ (0xf62e35b ^ 0xf09d0f03));
        short key2 = (short) (SeedState.getSeed() ^ (0x569e4d86 ^ 0xa961cba4));
        int[] codePoints = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int n = 0;
        while (it.hasNext()) {
            int c = it.next();
            CharCodec codec = CharCodec.of(c);
            // Each code point's value is raised by key + key2 + n; at index 2 the shift is key +
            // key2 + 2, and fromValue turns the shifted value back into a code point.
            codePoints[n] = codec.fromValue(key + n + codec.toValue(c) + key2);
            n++;
        }
      IMDA_PACKAGE_NAME = new String(codePoints, 0, n);
    }
}
