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
        return collect(frame);
    }

    public SparseArray<T> collect(FrameHolder frame) {
        return detect(frame);
    }

    /** True once the detector's resources are ready. */
    public boolean isOperational() {
        return hasData();
    }

    public boolean hasData() {
        return isReady();
    }

    public boolean isReady() {
        return isOperational();
    }

    /** Guards {@link #processor}: the receiver of the items found in each frame given to {@link #prepare}. */
    private final Object processorLock = new Object();
    private Emitter2<T> processor;

    /** Sets the receiver of the items found in each frame given to {@link #prepare}. */
    public void put(Emitter2<T> processor) {
        synchronized (processorLock) {
            this.processor = processor;
        }
    }

    /** Finds the items in {@code frame} and hands them to the receiver that {@link #put} set. */
    public void prepare(FrameHolder frame) {
        ScanRecord5<T> detections = new ScanRecord5<>(detect(frame));
        synchronized (processorLock) {
            if (processor == null) {
                throw new IllegalStateException();
            }
            processor.onNext(detections);
        }
    }

    private void releaseProcessor() {
        synchronized (processorLock) {
            if (processor != null) {
                processor.onDone();
                processor = null;
            }
        }
    }

    /** True while {@link #release} or {@link #close} runs, so that each calls the other only once. */
    private boolean releasing;

    /**
     * Frees the detector's resources and lets go of its receiver. A detector that frees its own calls its
     * superclass's form, which calls the other names once: so whichever name a detector overrides runs, and runs once.
     */
    public void release() {
        if (releasing) {
            return;
        }
        releasing = true;
        try {
            close();
            reset();
        } finally {
            releasing = false;
        }
        releaseProcessor();
    }

    public void close() {
        if (releasing) {
            return;
        }
        releasing = true;
        try {
            release();
            reset();
        } finally {
            releasing = false;
        }
        releaseProcessor();
    }

    public void reset() {
        if (releasing) {
            return;
        }
        releasing = true;
        try {
            release();
            close();
        } finally {
            releasing = false;
        }
        releaseProcessor();
    }

    /** Asks the detector to concentrate on the item of {@code id}; true if it can. */
    public boolean isSupported(int id) {
        return true;
    }

    public boolean onKeySelected(int id) {
        return isSupported(id);
    }
}
