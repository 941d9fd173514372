/*
 * Callback-style contract for loading a value of type T over a BLE connection.
 */
package app.core;

public interface Loader<T> {
    void load(Reader3<T> reader, BleConnection connection, Callback6<T> callback);
}
