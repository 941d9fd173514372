/*
 * Immutable hour, minute and second value, built either from checked parts or from a total count
 * of seconds. The three-argument constructor rejects an out-of-range part with
 * IllegalArgumentException. It checks hour, then minute, then second, so only the first bad part
 * is reported.
 */
package app.core;

public class TimeOfDay {
    public final int hours;
    public final int minutes;
    public final int seconds;

    public TimeOfDay(int hour, int minute, int second) {
        // Valid ranges are 0 to 23 for hours and 0 to 59 for minutes and seconds.
        if (hour < 0 || hour >= 24) {
            throw new IllegalArgumentException(TextDecoder.decodeShift("", (short) (TweakProvider.getInt() ^ 0xffffea1e)));
        } else if (minute < 0 || minute >= 60) {
            short key = (short) (SaltProvider.getInt() ^ 0xffffc28b);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                chars[length] = codec.charOf(codec.codeOf(codePoint) - (key + key + key + length));
                length++;
            }
            throw new IllegalArgumentException(new String(chars, 0, length));
        } else if (second < 0 || second >= 60) {
            short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x3ed5);
            short step = (short) (SecureRandomSource2.getFallbackInt() ^ 0x5cfe);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                chars[length] = codec.charOf(codec.codeOf(codePoint) - (key + length) - step);
                length++;
            }
            throw new IllegalArgumentException(new String(chars, 0, length));
        } else {
            // Fields are assigned only after all three checks pass.
            hours = hour;
            minutes = minute;
            seconds = second;
        }
    }

    /**
     * No range check is made and hours do not wrap at 24; e.g. 90061 gives 25, 1, 1. Negative
     * input gives negative parts, since Java division truncates; e.g. -61 gives 0, -1, -1.
     */
    public TimeOfDay(long seconds) {
        this.hours = (int) (seconds / 3600);
        this.minutes = (int) ((seconds % 3600) / 60);
        this.seconds = (int) (seconds % 60);
    }
}
