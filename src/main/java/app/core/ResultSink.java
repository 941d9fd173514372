package app.core;

/**
 * Follows one detected item across frames: told when it first appears, on each update, when it is
 * missing from a frame, and when it is gone. Each event has two names; the second answers the same.
 */
public class ResultSink<T> {
    /** A new item with the given id was found. */
    public void putValue(int id, T item) {
    }

    public void remember(int id, T item) {
        putValue(id, item);
    }

    /** The item was found again in {@code detections}. */
    public void emit(ScanRecord5<T> detections, T item) {
    }

    public void publish(ScanRecord5<T> detections, T item) {
        emit(detections, item);
    }

    /** The item was not in {@code detections}; it may come back. */
    public void passThrough(ScanRecord5<T> detections) {
    }

    public void refresh(ScanRecord5<T> detections) {
        passThrough(detections);
    }

    /** The item is gone for good. */
    public void clear() {
    }

    public void release() {
        clear();
    }
}
