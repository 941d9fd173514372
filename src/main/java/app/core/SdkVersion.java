/*
 * Static checks of the running Android API level, plus a pre-release test whose device-specific
 * part is cached in a static field. Each isAtLeastApi method compares SDK_INT with a fixed level.
 * isPreReleaseSdk returns false below API 29 and true on API 30 or higher when the codename
 * matches a computed string. It returns false unless the codename is a single letter from R to Z,
 * and otherwise runs and caches a brand and build check. The last three methods return true
 * unconditionally.
 */
package app.core;

import android.os.Build;
import android.util.Log;

public final class SdkVersion {
    /**
     * Null until the brand check first runs, then holds its result for the life of the process.
     * There is no synchronization, so concurrent first calls may each compute it, always with the
     * same result.
     */
    public static Boolean cachedPreRelease;

    public static boolean isAtLeastApi15() {
        return Build.VERSION.SDK_INT >= 15;
    }

    public static boolean isAtLeastApi16() {
        return Build.VERSION.SDK_INT >= 16;
    }

    public static boolean isAtLeastApi17() {
        return Build.VERSION.SDK_INT >= 17;
    }

    public static boolean isAtLeastApi18() {
        return Build.VERSION.SDK_INT >= 18;
    }

    public static boolean isAtLeastApi19() {
        return Build.VERSION.SDK_INT >= 19;
    }

    public static boolean isAtLeastApi20() {
        return Build.VERSION.SDK_INT >= 20;
    }

    public static boolean isAtLeastApi21() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static boolean isAtLeastApi22() {
        return Build.VERSION.SDK_INT >= 22;
    }

    public static boolean isAtLeastApi23() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean isAtLeastApi24() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean isAtLeastApi26() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isAtLeastApi28() {
        return Build.VERSION.SDK_INT >= 28;
    }

    public static boolean isAtLeastApi29() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static boolean isPreReleaseSdk() {
        boolean atLeastApi29 = isAtLeastApi29();
        boolean isPreRelease = false;
        // Below API 29 no codename or cache lookup happens.
        if (!atLeastApi29) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 30) {
            String codename = Build.VERSION.CODENAME;
            short key = (short) (KeyProviderI.key() ^ (-14858));
            short step = (short) (KeyProviderI.key() ^ (-32619));
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                iArr[i] = codec.fromValue((i * step ^ key) + codec.toValue(codePoint));
                i++;
            }
            if (codename.equals(new String(iArr, 0, i))) {
                return true;
            }
        }
        // The codename must be exactly one letter from R to Z. For example, a release build's
        // codename "REL" has length 3 and returns false here.
        if (!(Build.VERSION.CODENAME.length() == 1 && Build.VERSION.CODENAME.charAt(0) >= 'R' && Build.VERSION.CODENAME.charAt(0) <= 'Z')) {
            return false;
        }
        Boolean bool = cachedPreRelease;
        // Once filled, the cache short-circuits the brand check and the warning below.
        if (bool != null) {
            return bool.booleanValue();
        }
        short brandKey = (short) (KeyProviderI.key() ^ (-10267));
        int[] iArr2 = new int["".length()];
        CodePointIterator codePointIterator2 = new CodePointIterator("");
        int i2 = 0;
        while (codePointIterator2.hasNext()) {
            int codePoint = codePointIterator2.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            iArr2[i2] = codec.fromValue(brandKey + brandKey + i2 + codec.toValue(codePoint));
            i2++;
        }
        String brand = new String(iArr2, 0, i2);
        // The device check result is cached; a malformed incremental build number counts as pre-release.
        try {
            // Devices of any other brand leave isPreRelease false.
            if (brand.equals(Build.BRAND)) {
                String id = Build.ID;
                short idKey = (short) (KeyProviderI.key() ^ (-28583));
                short idStep = (short) (KeyProviderI.key() ^ (-10706));
                int[] iArr3 = new int["".length()];
                CodePointIterator codePointIterator3 = new CodePointIterator("");
                int i3 = 0;
                while (codePointIterator3.hasNext()) {
                    int codePoint = codePointIterator3.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    iArr3[i3] = codec.fromValue(codec.toValue(codePoint) - (idKey + i3) - idStep);
                    i3++;
                }
                String idPrefix = new String(iArr3, 0, i3);
                if (!id.startsWith(idPrefix)) {
                    String otherId = Build.ID;
                    String otherPrefix = StringDecoderC.decode("", (short) (KeyProviderI.key() ^ (-10511)));
                    // Pre-release only when the ID starts with neither prefix and INCREMENTAL
                    // parses to at least 6301457. For example, "7000000" gives true and "6000000"
                    // gives false. Because of short-circuiting, the parse runs only after both
                    // prefix checks fail.
                    if (!otherId.startsWith(otherPrefix) && Integer.parseInt(Build.VERSION.INCREMENTAL) >= 6301457) {
                        isPreRelease = true;
                    }
                }
            }
            cachedPreRelease = Boolean.valueOf(isPreRelease);
        } catch (NumberFormatException unused) {
            cachedPreRelease = Boolean.TRUE;
        }
        // Reached only by the call that fills the cache, so the warning is logged once per
        // process, barring concurrent first calls.
        if (!cachedPreRelease.booleanValue()) {
            String tag = StringDecoderD.decode("", (short) (KeyProviderX.key() ^ (-15997)));
            short messageKey = (short) (SecureRandomSource2.getFallbackInt() ^ 16713);
            short messageStep = (short) (SecureRandomSource2.getFallbackInt() ^ 13609);
            int[] iArr4 = new int["".length()];
            CodePointIterator codePointIterator4 = new CodePointIterator("");
            int i4 = 0;
            while (codePointIterator4.hasNext()) {
                int codePoint = codePointIterator4.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                iArr4[i4] = codec.fromValue(codec.toValue(codePoint) - (messageKey + i4) + messageStep);
                i4++;
            }
            Log.w(tag, new String(iArr4, 0, i4));
        }
        return cachedPreRelease.booleanValue();
    }

    /**
     * Returns true without inspecting the device; isTrusted and isAvailable behave the same way.
     */
    public static boolean isSupportedDevice() {
        return true;
    }

    public static boolean isTrusted() {
        return true;
    }

    public static boolean isAvailable() {
        return true;
    }
}
