/*
 * Handles one characteristic for both reading and writing: load reads the reader's characteristic
 * directly through the BLE connection, while dispatch hands the value, and the client taken from
 * the stored transport, to requestCallbacks.onSetProperty.
 */
package app.core;

public class Dispatcher4<T> implements Loader<T>, ValueDispatcher<T> {
    public final ServiceCallFactory transport;
    
    public Dispatcher4(final ServiceCallFactory transport) {
        this.transport = transport;
    }
    
    @Override
    public void load(final Reader3<T> reader, final BleConnection bleConnection, final Callback6<T> callback5) {
        bleConnection.readCharacteristic(reader.getCharacteristicId(), callback5);
    }
    
    @Override
    public void dispatch(final Reader3<T> reader, final BleConnection bleConnection, final RequestCallbacks requestCallbacks, final T t, final Callback6<T> callback5) {
        requestCallbacks.onSetProperty(ServiceCallFactory.clientOf(this.transport), bleConnection, reader.getCharacteristicId(), t, callback5);
    }
}
