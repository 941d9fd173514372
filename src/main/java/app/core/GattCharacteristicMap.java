/*
 * Keeps a map from characteristic UUID to the characteristic found during service discovery, and
 * routes writes, reads and indication setup through it. onServicesDiscovered rebuilds the map from
 * four known services. Each later callback looks up the UUID held in a Holder3. If the
 * characteristic is present, it is handed to the GattConnection2 with a listener; if it is absent,
 * a GeneralException is usually reported. Discovery must fill the map before any of these
 * callbacks can succeed.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static app.core.GattUuids.*;

public class GattCharacteristicMap implements GattCallbacks<UUID> {

    /**
     * Keys come only from the known UUID constants. A value can be null when a matched service
     * lacks one of its characteristics, since getCharacteristic returns null for a UUID the
     * service does not have.
     */
    public final Map<UUID, BluetoothGattCharacteristic> characteristics = new HashMap<>();

    @Override
    public boolean onServicesDiscovered(GattConnection2 context, List<BluetoothGattService> gattServices) {
        // Cleared first so that a repeated discovery drops characteristics left over from the
        // previous service list.
        characteristics.clear();
        for (BluetoothGattService service : gattServices) {
            // Each check is a separate if, so a list holding several known services adds the
            // characteristics of all of them; unknown services are ignored.
            if (SPECIFIC_SERVICE_UUID_16.equals(service.getUuid())) {
                characteristics.put(SPECIFIC_CHARACTERISTIC_INPUT_UUID_18, service.getCharacteristic(SPECIFIC_CHARACTERISTIC_INPUT_UUID_18));
                characteristics.put(SPECIFIC_CHARACTERISTIC_OUTPUT_UUID_17, service.getCharacteristic(SPECIFIC_CHARACTERISTIC_OUTPUT_UUID_17));
            }
            if (SPECIFIC_SERVICE_UUID_22.equals(service.getUuid())) {
                characteristics.put(SPECIFIC_CHARACTERISTIC_INPUT_UUID_23, service.getCharacteristic(SPECIFIC_CHARACTERISTIC_INPUT_UUID_23));
                characteristics.put(SPECIFIC_CHARACTERISTIC_OUTPUT_UUID_24, service.getCharacteristic(SPECIFIC_CHARACTERISTIC_OUTPUT_UUID_24));
                characteristics.put(SPECIFIC_CHARACTERISTIC_BLOB_UUID_25, service.getCharacteristic(SPECIFIC_CHARACTERISTIC_BLOB_UUID_25));
            }
            if (SPECIFIC_SERVICE_UUID_19.equals(service.getUuid())) {
                characteristics.put(SPECIFIC_CHARACTERISTIC_UUID_20, service.getCharacteristic(SPECIFIC_CHARACTERISTIC_UUID_20));
                characteristics.put(SPECIFIC_CHARACTERISTIC_UUID_21, service.getCharacteristic(SPECIFIC_CHARACTERISTIC_UUID_21));
            }
            if (GENERIC_SERVICE_UUID_01.equals(service.getUuid())) {
                characteristics.put(CHARACTERISTIC_UUID_02, service.getCharacteristic(CHARACTERISTIC_UUID_02));
                characteristics.put(CHARACTERISTIC_UUID_03, service.getCharacteristic(CHARACTERISTIC_UUID_03));
                characteristics.put(CHARACTERISTIC_UUID_04, service.getCharacteristic(CHARACTERISTIC_UUID_04));
                characteristics.put(CHARACTERISTIC_UUID_05, service.getCharacteristic(CHARACTERISTIC_UUID_05));
                characteristics.put(CHARACTERISTIC_UUID_06, service.getCharacteristic(CHARACTERISTIC_UUID_06));
                characteristics.put(CHARACTERISTIC_UUID_08, service.getCharacteristic(CHARACTERISTIC_UUID_08));
                characteristics.put(CHARACTERISTIC_UUID_07, service.getCharacteristic(CHARACTERISTIC_UUID_07));
                characteristics.put(CHARACTERISTIC_UUID_14, service.getCharacteristic(CHARACTERISTIC_UUID_14));
                characteristics.put(CHARACTERISTIC_UUID_15, service.getCharacteristic(CHARACTERISTIC_UUID_15));
                characteristics.put(CHARACTERISTIC_UUID_09, service.getCharacteristic(CHARACTERISTIC_UUID_09));
                characteristics.put(CHARACTERISTIC_UUID_10, service.getCharacteristic(CHARACTERISTIC_UUID_10));
                characteristics.put(CHARACTERISTIC_UUID_11, service.getCharacteristic(CHARACTERISTIC_UUID_11));
                characteristics.put(CHARACTERISTIC_UUID_12, service.getCharacteristic(CHARACTERISTIC_UUID_12));
                characteristics.put(CHARACTERISTIC_UUID_13, service.getCharacteristic(CHARACTERISTIC_UUID_13));
                characteristics.put(CHARACTERISTIC_UUID_30, service.getCharacteristic(CHARACTERISTIC_UUID_30));
            }
        }

        // Discovery counts as successful once any known service was matched, even if every value
        // it added is null.
        return !characteristics.isEmpty();
    }

    /**
     * Does nothing; all setup waits for service discovery.
     */
    @Override
    public void onConnected(GattConnection2 context) {
    }

    @Override
    public boolean isNotifying(Holder3<UUID> uuidHolder) {
        // Only the key is tested, so a UUID mapped to a null characteristic still returns true.
        return characteristics.containsKey(uuidHolder.value);
    }

    @Override
    public void onValueChanged(GattConnection2 context, Holder3<UUID> uuidHolder, byte[] bytes, Lifecycle2 callback) {
        // An unknown UUID and a null value both take the error branch. Otherwise the bytes are set
        // on the characteristic and passed to writeCharacteristicNoResponse, with a
        // ReadCallbackListener wrapping this map and the caller's callback.
        final BluetoothGattCharacteristic characteristic = characteristics.get(uuidHolder.value);
        if (null == characteristic) {
            // decode the message text
            short key = (short) (0x77a2 ^ StringKeySeed.getKey());
            int[] codePoints = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                codePoints[i] = mapper.fromOffset(mapper.toOffset(codePoint) - (key ^ i));
                i++;
            }
            callback.attach(new GeneralException(new String(codePoints, 0, i)));
            return;
        }
        characteristic.setValue(bytes);
        context.writeCharacteristicNoResponse(characteristic, new ReadCallbackListener(this, callback));
    }

    @Override
    public void onCharacteristicRead(GattConnection2 context, Holder3<UUID> uuidHolder, MessageListener onFinished) {
        // Reads the mapped characteristic through the connection. A missing one is reported to
        // onFinished at once and the connection is not used.
        final BluetoothGattCharacteristic characteristic = characteristics.get(uuidHolder.value);
        if (null == characteristic) {
            onFinished.onResult(new GeneralException(KeyedDecoder.decode("",
                (short) (0x26bd ^ SecureRandomSource2.getFallbackInt()))));
            return;
        }
        context.readCharacteristic(characteristic, new GattCharacteristicCallback3(this, onFinished));
    }

    @Override
    public void onDescriptorRead(GattConnection2 context, Holder3<UUID> uuidHolder, MessageListener onFinished) {
        // Enables indications on the mapped characteristic, with a BleCharacteristicListener2
        // carrying onFinished. A missing characteristic is reported as an error.
        final BluetoothGattCharacteristic characteristic = characteristics.get(uuidHolder.value);
        if (null == characteristic) {
            onFinished.onResult(new GeneralException(CryptoUtil.decode(
                "",
                (short) (0xbe39 ^ KeyProviderB.getKey()),
                (short) (0xe58b ^ KeyProviderB.getKey())
            )));
            return;
        }
        context.enableIndications(characteristic, new BleCharacteristicListener2(this, onFinished));
    }

    @Override
    public void onCharacteristicWrite(GattConnection2 context, Holder3<UUID> uuidHolder) {
        // Also enables indications, here with no listener. A missing characteristic is ignored
        // without any report.
        final BluetoothGattCharacteristic characteristic = characteristics.get(uuidHolder.value);
        if (null == characteristic) {
            return;
        }
        context.enableIndications(characteristic, null);
    }
}
