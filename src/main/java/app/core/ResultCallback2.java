package app.core;

/**
 * Callback receiving either a value of type T or a failure signal.
 */
public interface ResultCallback2<T> {
    void onValueReceived(T value);
    void onFailure();
}
