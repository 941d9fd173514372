/*
 * Holds a fixed start, end, phase and span, plus a mutable current value that starts as NO_VALUE.
 * computeCurrent derives current from span and phase, and isCurrentMatch then tests that value
 * against phase. toString joins current and span with a decoded separator.
 */
package app.core;

public final class GridCell {
    public static final int NO_VALUE = -1;
    public final int start;
    public final int end;
    public final int phase;
    public final int span;
    public int current = NO_VALUE;

    public GridCell(int start, int end, int phase, int span) {
        this.start = start;
        this.end = end;
        this.phase = phase;
        this.span = span;
    }

    public boolean isCurrentMatch() {
        return matchesPhase(this.current);
    }

    public boolean matchesPhase(int currentValue) {
        // Precedence makes this (currentValue % 3) * 3, so only phase 0, 3 or 6 can match a
        // non-negative value. For example, current 7 gives 7 % 3 = 1, times 3 = 3, which matches
        // phase 3.
        return currentValue != NO_VALUE && this.phase == currentValue % 3 * 3;
    }

    public void computeCurrent() {
        // Uses integer division: span 95 and phase 7 give 95 / 30 = 3, times 3 = 9, plus 7 / 3 =
        // 2, so current becomes 11.
        this.current = this.span / 30 * 3 + this.phase / 3;
    }

    public int getLength() {
        // Returns end minus start with no check, so the result is negative when end is below
        // start.
        return this.end - this.start;
    }

    public int getStart() {
        return this.start;
    }

    public int getEnd() {
        return this.end;
    }

    public int getPhase() {
        return this.phase;
    }

    public int getSpan() {
        return this.span;
    }

    public int getCurrent() {
        return this.current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append(this.current);
        // Each separator code point is shifted by a key from RandomState.getSeed() plus its index.
        short key = (short) (RandomState.getSeed() ^ 0x4b72);
        // decode the obfuscated separator
        int[] codePoints = new int["".length()];
        CharIterator it = new CharIterator("");
        int i = 0;
        while (it.hasNext()) {
            int codePoint = it.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[i] = codec.encode(key + i + codec.decode(codePoint));
            i++;
        }
        return builder.append(new String(codePoints, 0, i)).append(this.span).toString();
    }
}
