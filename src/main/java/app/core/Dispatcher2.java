package app.core;

/**
 * Told when a view starts and stops.
 */
public interface Dispatcher2<T> {
    void onStart(T view);

    void onStop(T view);
}
