/*
 * Immutable span between two times of day, stored as seconds since midnight. It converts back to
 * TimeOfDay objects and to a byte form made of two encoded integers. The long constructor accepts
 * only 0 to 86399 for each end, while the TimeOfDay constructor computes seconds without that
 * check. Equality and hashing compare both ends.
 */
package app.core;

public class TimeRange {
    public static final long SECONDS_PER_DAY = 86400;
    public static final long ZERO_SECONDS = 0;
    public final long endSeconds;
    public final long startSeconds;

    public TimeRange(long startSeconds, long endSeconds) {
        // The range is [0, 86400): the value 86400 itself would be the next midnight and is
        // rejected.
        if (startSeconds < 0 || startSeconds >= SECONDS_PER_DAY) {
            throw new IllegalArgumentException(KeyedDecoder.decodeKeyed("", (short) (RandomSource.nextInt() ^ 0xe61), (short) (RandomSource.nextInt() ^ 0x371c)));
        }
        if (endSeconds < 0 || endSeconds >= SECONDS_PER_DAY) {
            throw new IllegalArgumentException(PairDecoder.decodePair("", (short) (RandomState.getSeed() ^ 0x2c5c), (short) (RandomState.getSeed() ^ 0x464a)));
        }
        this.startSeconds = startSeconds;
        this.endSeconds = endSeconds;
    }

    public TimeRange(TimeOfDay timeOfDay, TimeOfDay timeOfDay2) {
        // Example: 13:05:30 gives 13*3600 + 5*60 + 30 = 47130 seconds.
        this.startSeconds = (timeOfDay.hours * 3600) + (timeOfDay.minutes * 60) + timeOfDay.seconds;
        this.endSeconds = (timeOfDay2.hours * 3600) + (timeOfDay2.minutes * 60) + timeOfDay2.seconds;
    }

    public TimeOfDay getStart() {
        return new TimeOfDay(this.startSeconds);
    }

    public TimeOfDay getEnd() {
        return new TimeOfDay(this.endSeconds);
    }

    public byte[] toBytes() {
        // Each end is encoded by ByteCodec2 with argument 20, and the result is start's bytes
        // followed by end's bytes, so a reader splits them at the first array's length.
        byte[] encodeInt = ByteCodec2.encodeInt((int) this.startSeconds, 20);
        byte[] encodeInt2 = ByteCodec2.encodeInt((int) this.endSeconds, 20);
        byte[] bArr = new byte[encodeInt.length + encodeInt2.length];
        for (int i = 0; i < bArr.length; i++) {
            if (i < encodeInt.length) {
                bArr[i] = encodeInt[i];
            } else {
                bArr[i] = encodeInt2[i - encodeInt.length];
            }
        }
        return bArr;
    }

    @Override
    public String toString() {
        StringBuilder append = new StringBuilder().append(ReflectionUtil.decodeString("", (short) (KeySource.key() ^ 0xffffab80))).append(this.startSeconds);
        short seed = (short) (RandomState.getSeed() ^ 0x451c);
        short seed2 = (short) (RandomState.getSeed() ^ 0x6e1b);
        int[] codePoints = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[i] = codec.encode((codec.decode(codePoint) - (seed + i)) - seed2);
            i++;
        }
        // Output is a decoded prefix, startSeconds, a decoded separator, endSeconds and a closing
        // brace.
        return append.append(new String(codePoints, 0, i)).append(this.endSeconds).append('}').toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TimeRange timeRange = (TimeRange) obj;
        if (this.startSeconds == timeRange.startSeconds) {
            return this.endSeconds == timeRange.endSeconds;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each long folds its high 32 bits into its low bits, and the two are combined as
        // 31*h(start) + h(end), matching equals.
        return (((int) (this.startSeconds ^ (this.startSeconds >>> 32))) * 31) + ((int) (this.endSeconds ^ (this.endSeconds >>> 32)));
    }
}
