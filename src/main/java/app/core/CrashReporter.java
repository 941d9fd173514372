/*
 * Builds a five-entry tag array when the class loads, from decoding helpers and two inline
 * code-point loops. It also holds static reporting settings and a crash handler that checks its
 * context and throwable. Every path of handleCrashWithFlags that returns gives false. If an
 * Exception is thrown by the checks, it is logged first, under a tag built by another loop.
 */
package app.core;

import android.content.Context;
import android.os.DropBoxManager;
import android.util.Log;

public final class CrashReporter {
    public static final String[] CRASH_TAGS;

    static {
        // Each entry is computed once, in the order written, from a key source read during class
        // initialization.
        String first = ReflectionUtil.decodeString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x684b));
        String second = TextTools.decodeShifted("", (short) (KeyProviderI.value() ^ 0xffff99df), (short) (KeyProviderI.value() ^ 0xffffb0c5));
        short s2 = (short) (RandomState.getSeed() ^ 0x1d85);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int next = iterator.next();
            CharCodec codec = CharCodec.of(next);
            // Here the shift is subtracted: value minus three times the key plus the position.
            // With key 2 at position 1, that takes 7 off the input value.
            codePoints[i] = codec.toCodePoint(codec.toValue(next) - (s2 + s2 + s2 + i));
            i++;
        }
        String third = new String(codePoints, 0, i);
        short s4 = (short) (KeyProviderI.value() ^ 0xffffac95);
        int[] codePoints2 = new int["".length()];
        CodePointIterator iterator2 = new CodePointIterator("");
        int i1 = 0;
        while (iterator2.hasNext()) {
            int next = iterator2.next();
            CharCodec codec = CharCodec.of(next);
            int value = codec.toValue(next);
            short[] mask = MaskTable.VALUES;
            // The mask index wraps with i1 % mask.length, so masks repeat every mask.length
            // characters. Because + binds tighter than ^, the mask is XORed with (s4 + i1), not
            // with s4 alone.
            codePoints2[i1] = codec.toCodePoint(value - (mask[i1 % mask.length] ^ s4 + i1));
            i1++;
        }
        CRASH_TAGS = new String[]{first, second, third, new String(codePoints2, 0, i1),
                CipherReflectionUtil.decodeStringWithOffset("", (short) (KeyProviderI.value() ^ 0xfffffa19), (short) (KeyProviderI.value() ^ 0xffffeed6))};
    }

    public static DropBoxManager dropBoxManager = null;
    public static boolean reportingEnabled = false;
    public static int reportLevel = -1;
    public static int reportCount = 0;
    public static int reportLimit = 0;

    public static boolean handleCrash(Context context, Throwable th) {
        // Delegates with the single-bit flag value 1 << 29.
        return handleCrashWithFlags(context, th, 536870912);
    }

    public static boolean handleCrashWithFlags(Context context, Throwable th, int i) {
        try {
            // If either check throws an Exception, the catch logs it, and both routes return
            // false.
            Preconditions3.checkNotNull(context);
            Preconditions3.checkNotNull(th);
            return false;
        } catch (Exception e) {
            short s = (short) (KeyProviderB.value() ^ 0xffff83eb);
            short s1 = (short) (KeyProviderB.value() ^ 0xffffe643);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i1 = 0;
            while (iterator.hasNext()) {
                int next = iterator.next();
                CharCodec codec = CharCodec.of(next);
                // Tag code point = value + s + s1 + position, using two keys read separately.
                codePoints[i1] = codec.toCodePoint(s + i1 + codec.toValue(next) + s1);
                i1++;
            }
            Log.e(new String(codePoints, 0, i1), Utils2.decodeOffset("", (short) (SeedProvider.value() ^ 0x38c8)), e);
            return false;
        }
    }
}
