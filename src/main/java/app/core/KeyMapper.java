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

    /** True while {@link #release} or {@link #close} runs, so that each calls the other only once. */
    private boolean releasing;

    /**
     * Frees the detector's resources. A detector that frees its own calls its superclass's form, which
     * calls the other name once: so whichever name a detector overrides runs, and runs once.
     */
    public void release() {
        if (releasing) {
            return;
        }
        releasing = true;
        try {
            close();
        } finally {
            releasing = false;
        }
    }

    public void close() {
        if (releasing) {
            return;
        }
        releasing = true;
        try {
            release();
        } finally {
            releasing = false;
        }
    }

    /** Asks the detector to concentrate on the item of {@code id}; true if it can. */
    public boolean isSupported(int id) {
        return true;
    }

    public boolean onKeySelected(int id) {
        return isSupported(id);
    }
}
