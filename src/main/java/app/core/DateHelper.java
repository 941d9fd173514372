/*
 * Parses and formats dates, with one shared time zone and a fixed list of fallback patterns, both
 * built once in static initializers. Formatting and the first parse attempt use a per-thread
 * format from threadLocalFormat. When that attempt does not consume the whole input, parseDate
 * walks formatPatterns in index order under a lock and lazily fills formatCache with US-locale
 * formats set to timeZone. Static fields initialize in textual order, so timeZone exists before
 * any format is built, and formatPatterns is assigned before formatCache reads its length.
 */
package app.core;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateHelper {
    /**
     * Read by parseDate for every lazily built fallback format; assigned exactly once, by the
     * static block below.
     */
    public static final TimeZone timeZone;

    static {
        // decode the time zone id
        short key = (short) (SecureRandomSource.getSeedInt() ^ 0x4667);
        short step = (short) (SecureRandomSource.getSeedInt() ^ 0xfc2);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[length] = codec.fromValue(codec.toValue(codePoint) - (length * step ^ key));
            length++;
        }
        // TimeZone.getTimeZone returns GMT rather than failing when the id is not recognized, so
        // this field is never null.
        timeZone = TimeZone.getTimeZone(new String(codePoints, 0, length));
    }

    public static TimeZone getTimeZone() {
        return timeZone;
    }

    /**
     * Each thread gets its own DateFormat instance, so the fast path in parseDate and formatDate
     * needs no locking.
     */
    public static final ThreadLocal<DateFormat> threadLocalFormat = new DateFormatHolder();

    /**
     * Returns null for an empty string or when no format matches; a null argument throws
     * NullPointerException at length().
     */
    public static Date parseDate(String value) {
        if (value.length() == 0) {
            return null;
        }

        ParsePosition position = new ParsePosition(0);
        Date date = threadLocalFormat.get().parse(value, position);
        // The fast path counts as a match only when the whole string was consumed, e.g. for a
        // 20-character input the index must end at 20; a partial parse falls through to the
        // fallback patterns.
        if (position.getIndex() == value.length()) {
            // ok to use thread-local formatter, avoid synchronization
            return date;
        }
        // SimpleDateFormat instances keep mutable state and the cache is shared across threads, so
        // lookup, lazy creation and parsing all happen under this one lock.
        synchronized (formatPatterns) {
            for (int i = 0, n = formatPatterns.length; i < n; i++) {
                DateFormat format = formatCache[i];
                // Builds each fallback format on first use and stores it, so later calls reuse the
                // same instance.
                if (format == null) {
                    format = new SimpleDateFormat(formatPatterns[i], Locale.US);
                    format.setTimeZone(timeZone);
                    formatCache[i] = format;
                }
                // The same ParsePosition is reused for every attempt, so it is reset before each
                // one; a failed parse leaves the index unchanged at 0.
                position.setIndex(0);
                date = format.parse(value, position);
                // Unlike the fast path, a fallback accepts any parse that consumed at least one
                // character; with input "X" followed by trailing text, a pattern matching only "X"
                // still wins. The earliest matching index wins.
                if (position.getIndex() != 0) {
                    return date;
                }
            }
        }
        // Reached only when every pattern failed to consume any character.
        return null;
    }

    public static String formatDate(Date value) {
        return threadLocalFormat.get().format(value);
    }

    /**
     * Index order here is the order parseDate tries fallbacks, and formatCache slots line up with
     * these indices.
     */
    public static final String[] formatPatterns;

    // decode the fallback date patterns
    static {
        // Fifteen slots, each filled by its own decoding routine with its own key; the array is
        // published only after every slot is set.
        String[] patterns = new String[15];
        patterns[0] = CipherReflectionUtil.decodeString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0xc86));
        patterns[1] = StringDecoder.decodeWithKeys("", (short) (RandomState.getSeed() ^ 0x6f05),
                (short) (RandomState.getSeed() ^ 0x4b8));
        patterns[2] = Utils2.decodeShifted("", (short) (KeyProviderB.getKey() ^ 0xffffe9b5));
        {
            short key = (short) (SeedState.getSeed() ^ 0xfffffbfe);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[length] = codec.fromValue((key ^ length) + codec.toValue(codePoint));
                length++;
            }
            patterns[3] = new String(codePoints, 0, length);
        }
        {
            short key = (short) (SeedState.getSeed() ^ 0xffffb26f);
            short step = (short) (SeedState.getSeed() ^ 0xffffcf50);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.toValue(codePoint);
                short[] keys = KeyTable.KEYS;
                codePoints[length] = codec.fromValue((keys[length % keys.length] ^ key + key + length * step) + value);
                length++;
            }
            patterns[4] = new String(codePoints, 0, length);
        }
        {
            short key = (short) (SecureRandomSource.getSeedInt() ^ 0x434e);
            short step = (short) (SecureRandomSource.getSeedInt() ^ 0x4d5);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[length] = codec.fromValue((length * step ^ key) + codec.toValue(codePoint));
                length++;
            }
            patterns[5] = new String(codePoints, 0, length);
        }
        {
            short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x1a);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[length] = codec.fromValue(key + key + length + codec.toValue(codePoint));
                length++;
            }
            patterns[6] = new String(codePoints, 0, length);
        }
        {
            short key = (short) (RandomState.getSeed() ^ 0x283);
            short offset = (short) (RandomState.getSeed() ^ 0x6f86);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) - offset);
                length++;
            }
            patterns[7] = new String(codePoints, 0, length);
        }
        {
            short key = (short) (SecureRandomSource.getSeedInt() ^ 0x2fe6);
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[length] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + length));
                length++;
            }
            patterns[8] = new String(codePoints, 0, length);
        }
        patterns[9] = ReflectionUtil.decryptString("", (short) (RandomState.getSeed() ^ 0x26a0));
        patterns[10] = CipherReflectionUtil.decodeStringWithSeed("", (short) (SeedProvider.nextSeed() ^ 0xffffb409),
                (short) (SeedProvider.nextSeed() ^ 0xffff9460));
        patterns[11] = Utils2.decodeShiftedWithStep("", (short) (KeyProviderB.getKey() ^ 0xffffbe3e),
                (short) (KeyProviderB.getKey() ^ 0xffffbe78));
        patterns[12] = Utils2.decodeMasked("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x4169));
        patterns[13] = ReflectionUtil.decryptText("", (short) (SeedState.getSeed() ^ 0xffff86eb));
        patterns[14] = AppUtils.decodeStringOffset("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x3d41));
        formatPatterns = patterns;
    }

    /**
     * Must stay below the static block that assigns formatPatterns: moving it above would read the
     * length of a still-null array and fail class initialization.
     */
    public static final DateFormat[] formatCache = new DateFormat[formatPatterns.length];
}
