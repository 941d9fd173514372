/*
 * A callback that dispatches a value of type T together with its reader, BLE connection, request
 * callbacks and a completion callback.
 */
package app.core;

public interface ValueDispatcher<T> {
    public void dispatch(Reader3<T> reader, BleConnection connection, RequestCallbacks callbacks, T value, Callback6<T> callback);
}
