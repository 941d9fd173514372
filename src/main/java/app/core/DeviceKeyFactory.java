package app.core;

/**
 * Writes a switch that the device keeps in its id ({@link SettingKey#deviceId}): the id is read, and
 * {@link UuidSerializer} writes it back with the switch's bit turned over.
 */
public class DeviceKeyFactory implements ValueDispatcher<Boolean> {
    @Override
    public void dispatch(Reader3<Boolean> reader, BleConnection connection, RequestCallbacks callbacks, Boolean value,
                         Callback6<Boolean> callback) {
        connection.readCharacteristic(SettingKey.deviceId, new UuidSerializer(this, connection, reader, value, callback));
    }
}
