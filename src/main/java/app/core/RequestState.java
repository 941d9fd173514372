/*
 * Mutable holder for a ResultSink and an int counter, reached only through static accessors.
 * getTracker and getBuffer, and setTracker and setBuffer, reach the same buffer field; getMissed
 * and getCount, and incrementMissed and incrementCount, reach the same count.
 */
package app.core;

public final class RequestState {

    public ResultSink buffer;

    public int count;

    public RequestState() {
        count = 0;
    }

    /**
     * Both arguments are ignored; this only runs the default constructor.
     */
    public RequestState(KeyedItemPool pool, Object unused) {
        this();
    }

    public static ResultSink getTracker(RequestState worker) {
        return worker.buffer;
    }

    public static ResultSink setTracker(RequestState worker, ResultSink buffer) {
        return setBuffer(worker, buffer);
    }

    public static int incrementMissed(RequestState worker) {
        return incrementCount(worker);
    }

    public static int getMissed(RequestState worker) {
        return worker.count;
    }

    public static int setMissed(RequestState worker, int count) {
        worker.count = count;
        return count;
    }

    public static ResultSink getBuffer(RequestState worker) {
        return worker.buffer;
    }

    public static ResultSink setBuffer(RequestState worker, ResultSink buffer) {
        worker.buffer = buffer;
        return buffer;
    }

    public static int incrementCount(RequestState worker) {
        // Post-increment returns the old value: a count of 0 returns 0 and leaves 1.
        return worker.count++;
    }

    public static int getCount(RequestState worker) {
        return worker.count;
    }

    public static int resetCount(RequestState worker, int count) {
        // Always stores and returns 0, whatever count is passed.
        worker.count = 0;
        return 0;
    }
}
