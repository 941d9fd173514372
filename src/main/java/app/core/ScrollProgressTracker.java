package app.core;

/** Updates its progress when the view tree scrolls ({@link ScrollListener}). */
public interface ScrollProgressTracker {
    void updateProgress();
}
