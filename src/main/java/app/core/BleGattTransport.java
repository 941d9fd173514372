/*
 * Carries ConfigField reads and writes over a BLE GATT link. On service discovery it finds a
 * protocol service by a derived UUID and enables indications on one shared characteristic in it.
 * It also records dedicated characteristics for AUTH_SEED and AUTH_VECTOR found in another
 * service. A field with a dedicated characteristic gets its raw bytes written or read directly.
 * Any other field is framed as a type byte, a little-endian 16-bit field id and a length byte,
 * sent on the shared characteristic, and answered by an indication that dispatchNotification
 * routes through the pendingCallback or notifyListener field. onServicesDiscovered must succeed
 * before either request method runs, since both dereference authCharacteristic.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * GATT transport for protocol operations over BLE.
 */
public class BleGattTransport implements GattCallbacks<ConfigField> {

    /**
     * Assigned in the static block below from a string that is rebuilt code point by code point.
     */
    public static final UUID serviceUuid;

    public static final UUID characteristicUuid;

    /**
     * Type byte that starts a framed write and its acknowledgement indication.
     */
    public static final byte TYPE_RESPONSE = 0x00;

    /**
     * Type byte that starts a framed read request and the indication carrying its data.
     */
    public static final byte TYPE_NOTIFY = (byte) 0x80;

    /**
     * Stays null until onServicesDiscovered finds the characteristic in the protocol service.
     */
    public BluetoothGattCharacteristic authCharacteristic;

    /**
     * Filled during discovery; a field found here skips framing entirely.
     */
    public final Map<ConfigField, BluetoothGattCharacteristic> characteristicsByType = new HashMap<>();

    /**
     * Holds only one read listener: each framed read replaces the previous one, and
     * dispatchNotification never clears it.
     */
    public MessageListener notifyListener;

    /**
     * Set by each framed write and never cleared here, so later response indications reach the
     * same callback.
     */
    public Lifecycle2 pendingCallback;

    static {
        // Each code point is mapped to an index by its CharTranslator, shifted by a key-derived
        // amount, and mapped back; the resulting text is parsed as a UUID.
        short serviceKey = (short) (KeyProviderI.getKey() ^ 0xffffb12f);
        int[] serviceCodes = new int["".length()];
        CodePointIterator serviceIterator = new CodePointIterator("");
        int serviceLength = 0;
        while (serviceIterator.hasNext()) {
            int codePoint = serviceIterator.next();
            CharTranslator translator = CharTranslator.of(codePoint);
            // The shift for position n is serviceKey XOR n.
            serviceCodes[serviceLength] = translator.fromIndex(translator.toIndex(codePoint) - (serviceKey ^ serviceLength));
            serviceLength++;
        }
        serviceUuid = UUID.fromString(new String(serviceCodes, 0, serviceLength));

        short offset = (short) (SeedState.getSeed() ^ 0xffffcf36);
        short step = (short) (SeedState.getSeed() ^ 0xffffb0f7);
        int[] characteristicCodes = new int[""
                .length()];
        CodePointIterator characteristicIterator = new CodePointIterator("");
        int characteristicLength = 0;
        while (characteristicIterator.hasNext()) {
            int codePoint = characteristicIterator.next();
            CharTranslator translator = CharTranslator.of(codePoint);
            int index = translator.toIndex(codePoint);
            short[] keys = KeyTable.keys;
            // Java binds * and + before ^, so the shift is the KeyTable entry, cycled by position,
            // XOR (position * step + offset).
            characteristicCodes[characteristicLength] = translator.fromIndex(index - (keys[characteristicLength % keys.length] ^ characteristicLength * step + offset));
            characteristicLength++;
        }
        characteristicUuid = UUID.fromString(new String(characteristicCodes, 0, characteristicLength));
    }

    /**
     * Static entry point that forwards raw indication bytes to the instance's dispatcher.
     */
    public static void handleNotification(BleGattTransport transport, byte[] data) {
        transport.dispatchNotification(data);
    }

    @Override
    public boolean onServicesDiscovered(GattConnection2 gatt, List<BluetoothGattService> services) {
        BluetoothGattService protoService = null;
        for (BluetoothGattService service : services) {
            // The loop does not stop at a match, so if several services match, the last one wins.
            if (ErrorFilter.matches(serviceUuid, service.getUuid())) {
                protoService = service;
                continue;
            }
            if (ServiceUuids.uuid06.equals(service.getUuid())) {
                characteristicsByType.put(ConfigField.AUTH_SEED, service.getCharacteristic(ServiceUuids.uuid20));
                characteristicsByType.put(ConfigField.AUTH_VECTOR, service.getCharacteristic(ServiceUuids.uuid21));
            }
        }

        // Returning false reports a discovery failure when no protocol service matched.
        if (protoService == null) {
            return false;
        }

        short base = (short) (KeyProviderB.getKey() ^ 0xfffffaf3);
        short step = (short) (KeyProviderB.getKey() ^ 0xffffc228);
        int[] codes = new int[""
                .length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTranslator translator = CharTranslator.of(codePoint);
            int index = translator.toIndex(codePoint);
            short[] keys = KeyTable.keys;
            codes[i] = translator.fromIndex((keys[i % keys.length] ^ base + base + i * step) + index);
            i++;
        }
        Preconditions6.requireValid(protoService, new String(codes, 0, i));
        authCharacteristic = protoService.getCharacteristic(characteristicUuid);
        // Without the shared characteristic no framed request could be sent, so discovery fails
        // here too.
        if (authCharacteristic == null) {
            return false;
        }

        // True is returned only after both the service and the characteristic were found and
        // indications were requested.
        gatt.enableIndications(authCharacteristic, new GattCallback(this));
        return true;
    }

    @Override
    public void onConnected(GattConnection2 gatt) {
    }

    @Override
    public void onValueChanged(GattConnection2 gatt, Holder3<ConfigField> key, byte[] data, Lifecycle2 callback) {
        BluetoothGattCharacteristic dedicatedChar = characteristicsByType.get(key.value);
        // Dedicated path: data is written unframed, and pendingCallback is left untouched.
        if (dedicatedChar != null) {
            dedicatedChar.setValue(data);
            gatt.writeCharacteristicNoResponse(dedicatedChar, new ValueWriteCallback(this, callback));
            return;
        }

        // The buffer holds a 4-byte header plus key.value.length bytes, so data longer than that
        // length overflows it and shorter data leaves trailing zeros; e.g. id 0x0102, length 2,
        // data AA BB gives 00 02 01 02 AA BB.
        ByteBuffer buffer = ByteBuffer.allocate(4 + key.value.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(TYPE_RESPONSE);
        buffer.putShort(key.value.id);
        buffer.put((byte) key.value.length);
        buffer.put(data);
        authCharacteristic.setValue(buffer.array());

        // Stored before the write so that the acknowledging indication can release it.
        pendingCallback = callback;
        gatt.writeCharacteristicNoResponse(authCharacteristic, new CharacteristicCallback3(this, callback));
    }

    @Override
    public void onCharacteristicRead(GattConnection2 gatt, Holder3<ConfigField> key, MessageListener listener) {
        BluetoothGattCharacteristic dedicatedChar = characteristicsByType.get(key.value);
        if (dedicatedChar != null) {
            gatt.readCharacteristic(dedicatedChar, new GattCharacteristicForwarder(this, listener));
            return;
        }

        // A read request is just the 4-byte header, e.g. 80 02 01 02 for id 0x0102 and length 2;
        // the reply arrives by indication.
        ByteBuffer buffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(TYPE_NOTIFY);
        buffer.putShort(key.value.id);
        buffer.put((byte) key.value.length);
        authCharacteristic.setValue(buffer.array());

        // Stored before the write so the reply indication has a listener to reach.
        notifyListener = listener;
        gatt.writeCharacteristicNoResponse(authCharacteristic, new NotifyEnableCallback(this, listener, key));
    }

    @Override
    public void onDescriptorRead(GattConnection2 gatt, Holder3<ConfigField> key, MessageListener listener) {
    }

    private void dispatchNotification(byte[] data) {
        // data[0] throws on an empty array. A TYPE_NOTIFY frame loses its type byte, and the
        // remaining bytes go to the listener.
        if ((data[0] == TYPE_NOTIFY) && (notifyListener != null)) {
            byte[] value = new byte[data.length - 1];
            System.arraycopy(data, 1, value, 0, data.length - 1);
            notifyListener.onBytes(value);
        } else if (data[0] == TYPE_RESPONSE && (pendingCallback != null)) {
            pendingCallback.release();
        } else {
            // Reached for any other type byte, or for a known type with no registered target. The
            // error text is a decoded format string filled with the type byte, and it is reported
            // to pendingCallback first, otherwise to notifyListener, and otherwise only logged.
            short key = (short) (RandomSource.nextInt2() ^ 0x32fc);
            int[] codes = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharTranslator translator = CharTranslator.of(codePoint);
                codes[i] = translator.fromIndex(translator.toIndex(codePoint) - (key + i));
                i++;
            }
            String format = new String(codes, 0, i);
            if (pendingCallback != null) {
                pendingCallback.attach(new GeneralException(String.format(format, data[0])));
            } else if (notifyListener != null) {
                notifyListener.onResult(new GeneralException(String.format(format, data[0])));
            } else {
                Logger3.debug(AppUtils.decodeString("", (short) (SecureRandomSource.getSeedInt() ^ 0x2a5b)));
            }
        }
    }

    @Override
    public boolean isNotifying(Holder3<ConfigField> key) {
        // Returns true for every key.
        return true;
    }

    @Override
    public void onCharacteristicWrite(GattConnection2 gatt, Holder3<ConfigField> key) {

    }
}
