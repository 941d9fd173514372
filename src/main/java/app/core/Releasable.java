package app.core;

public interface Releasable {
    void release();

    /** The values behind this listener changed: it lets them go. */
    default void onContentChanged() {
        release();
    }
}
