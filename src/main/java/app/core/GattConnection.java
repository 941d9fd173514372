/*
 * Drives one Bluetooth GATT session through a BeaconManager. connect starts the session,
 * enableNotifications writes a fixed set of characteristics from the values map, and disconnect
 * closes the session and reports the reason to the Reconnector. Each value is looked up by its
 * characteristic UUID and encoded by a matching codec, then written without response. The static
 * helpers give other classes access to the private state and methods.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import java.util.HashMap;
import java.util.UUID;

public class GattConnection {
    public final BeaconManager gatt;
    public final Reconnector listener;
    public boolean ready;
    public final HashMap<UUID, Object> values;

    /**
     * Makes disconnect close the gatt and notify the listener only once, even if it is called
     * again.
     */
    public boolean disconnecting = false;

    public static boolean setReady(GattConnection connection, boolean ready) {
        connection.ready = ready;
        return ready;
    }

    public static BeaconManager getGatt(GattConnection connection) {
        return connection.gatt;
    }

    public static boolean isReady(GattConnection connection) {
        return connection.ready;
    }

    public static void enableNotificationsOf(GattConnection connection) {
        connection.enableNotifications();
    }

    public static void disconnectOf(GattConnection connection, String reason) {
        connection.disconnect(reason);
    }

    public static void disconnectWith(GattConnection connection, String reason) {
        connection.disconnect(reason);
    }

    public GattConnection(Context context, AddressNormalizer address, HashMap<UUID, Object> values, Reconnector listener) {
        this.listener = listener;
        this.ready = false;
        this.values = values;
        this.gatt = new BeaconManager(context, address, new ConnectionListener4(this, listener));
    }

    public void connect() {
        ReflectionUtils2.setFlagField(this.gatt);
        this.gatt.connect();
    }

    private void enableNotifications() {
        // Writes seven characteristics in a fixed order, all sharing one CharacteristicListener as
        // the write callback. The transport and the characteristic cache both come from the
        // wrapper read out of the gatt.
        CharacteristicListener callback = new CharacteristicListener(this);
        ApiClient2 wrapper = ReflectionUtils2.getWrapperField(this.gatt);
        GattConnection2 transport = wrapper.transport;
        CharacteristicCache2 repo = wrapper.counters;
        writeCharacteristic(transport, repo, ServiceUuids.uuid04, FieldParsers.INTEGER_PARSER_B, callback);
        writeCharacteristic(transport, repo, ServiceUuids.uuid05, FieldParsers.INTEGER_PARSER_B, callback);
        writeCharacteristic(transport, repo, ServiceUuids.uuid02, FieldParsers.UUID_PARSER, callback);
        writeCharacteristic(transport, repo, ServiceUuids.uuid03, FieldParsers.UUID_PARSER, callback);
        writeCharacteristic(transport, repo, ServiceUuids.uuid11, FieldParsers.STRING_PARSER, callback);
        writeCharacteristic(transport, repo, ServiceUuids.uuid12, FieldParsers.STRING_PARSER_B, callback);
        writeCharacteristic(transport, repo, ServiceUuids.uuid13, FieldParsers.STRING_PARSER_C, callback);
    }

    private void disconnect(String reason) {
        if (disconnecting) return;
        disconnecting = true;
        gatt.disconnect();
        listener.onDisconnected(new DownloadException(reason));
    }

    private <T> void writeCharacteristic(GattConnection2 transport, CharacteristicCache2 cache, UUID uuid, Codec3<T> codec, BluetoothGattListener callback) {
        BluetoothGattCharacteristic characteristic = cache.getCharacteristic(uuid);
        // The codec gets the characteristic's current bytes along with the map value, which is
        // cast to T without a check. A UUID that is missing from values passes null.
        characteristic.setValue(codec.encode(characteristic.getValue(), (T) values.get(uuid)));
        transport.writeCharacteristicNoResponse(characteristic, callback);
    }
}
