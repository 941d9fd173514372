package app.core;

import android.util.SparseArray;

/**
 * Finds items of type {@code T} in a frame, keyed by an id. Each detector defines one of the names for detecting,
 * for telling whether it can work and for releasing; the other names answer the same.
 */
public abstract class KeyMapper<T> {
    /** The items found in {@code frame}, by id. */
    public SparseArray<T> detect(FrameHolder frame) {
        return parseAll(frame);
    }

    public SparseArray<T> parseAll(FrameHolder frame) {
        return detect(frame);
    }

    /** True once the detector's resources are ready. */
    public boolean isOperational() {
        return hasData();
    }

    public boolean hasData() {
        return isOperational();
    }

    /** Frees the detector's resources. */
    public void release() {
        close();
    }

    public void close() {
        release();
    }

    /** Asks the detector to concentrate on the item of {@code id}; true if it can. */
    public boolean isSupported(int id) {
        return true;
    }

    public boolean onKeySelected(int id) {
        return isSupported(id);
    }
}
