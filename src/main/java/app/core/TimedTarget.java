/*
 * Immutable holder that pairs an index, a ByteString3 target and a long time value; all three
 * fields are set once.
 */
package app.core;

public final class TimedTarget {
    public final int index;
    public final ByteString3 target;
    public final long timeMillis;

    public TimedTarget(int index, ByteString3 target, long timeMillis) {
        this.index = index;
        this.target = target;
        this.timeMillis = timeMillis;
    }
}
