/*
 * Handler for a BLE characteristic request. read is a default that forwards its arguments
 * unchanged to handle, so implementors need to supply only handle.
 */
package app.core;

public interface ResponseHandler5<T> {

    void handle(BleConnection connection, CharacteristicSpec<T> characteristic, Callback6<T> callback);

    default void read(BleConnection connection, CharacteristicSpec<T> characteristic, Callback6<T> callback) {
        handle(connection, characteristic, callback);
    }

}
