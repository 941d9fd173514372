/*
 * Runs reads and writes against a device's GATT characteristics and fetches beacon authorization
 * from BeaconClient. Characteristics come from the shared cache by service UUID. Each operation
 * hands its outcome to a wrapper callback that holds this operator and the caller's completion or
 * connection manager. A challenge response goes to the same uuid24 characteristic that
 * readCharacteristic reads, and the static methods are thin entry points onto the private
 * operations.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

public class CharacteristicOperator {
    public final CharacteristicCache characteristics;
    public final GattConnection2 gatt;
    public final AddressNormalizer device;

    /**
     * Same as runWrite: both send the response string through writeStringInternal.
     */
    public static void writeChallengeResponse(CharacteristicOperator operator, ChallengeResponse challengeResponse, Completion completion) {
        operator.writeInternal(challengeResponse, completion);
    }

    public static void runWrite(CharacteristicOperator operator, ChallengeResponse challengeResponse, Completion completion) {
        operator.writeInternal(challengeResponse, completion);
    }

    public static GattConnection2 getGatt(CharacteristicOperator operator) {
        return operator.gatt;
    }

    public static CharacteristicCache getCharacteristics(CharacteristicOperator operator) {
        return operator.characteristics;
    }

    /**
     * Asks the beacon service for an authorization for this device and string; ResultListener3
     * receives the outcome together with this operator and the completion.
     */
    public static void fetchAuthorization(CharacteristicOperator operator, String str, Completion completion) {
        operator.readStringInternal(str, completion);
    }

    public static void runStringWrite(CharacteristicOperator operator, String str, ConnectionManager connectionManager) {
        operator.writeStringInternal(str, connectionManager);
    }

    public static void writeString(CharacteristicOperator operator, String str, ConnectionManager connectionManager) {
        operator.writeStringInternal(str, connectionManager);
    }

    public CharacteristicOperator(GattConnection2 gattConnection2, AddressNormalizer addressNormalizer, CharacteristicCache characteristicCache) {
        this.gatt = gattConnection2;
        this.device = addressNormalizer;
        this.characteristics = characteristicCache;
    }

    public void readCharacteristic(Completion completion) {
        readInternal(completion);
    }

    public void load(Completion completion) {
        readCharacteristic(completion);
    }

    private void readInternal(Completion completion) {
        this.gatt.readCharacteristic(this.characteristics.getCharacteristic(ServiceUuids.uuid24), new CharacteristicReadCallback(this, completion));
    }

    private void readStringInternal(String str, Completion completion) {
        BeaconClient.getInstance().getBeaconAuthorization(this.device, str, new ResultListener3(this, completion));
    }

    private void writeInternal(ChallengeResponse challengeResponse, Completion completion) {
        // ActionHandler gets the completion and the whole response object, while only its
        // beaconChallengeResponse string is written.
        writeStringInternal(challengeResponse.beaconChallengeResponse, new ActionHandler(this, completion, challengeResponse));
    }

    private void writeStringNoResponse(String str, Completion completion) {
        BluetoothGattCharacteristic characteristic = this.characteristics.getCharacteristic(ServiceUuids.uuid25);
        // The value is stored on the cached characteristic object, so it must be set before the
        // write is queued; this path targets uuid25, not uuid24.
        characteristic.setValue(ByteRange.of(str).toBytes());
        this.gatt.writeCharacteristicNoResponse(characteristic, new GattCallbackAdapter(this, completion));
    }

    private void writeStringInternal(String str, ConnectionManager connectionManager) {
        BluetoothGattCharacteristic characteristic = this.characteristics.getCharacteristic(ServiceUuids.uuid24);
        // Same pattern on uuid24: the cached characteristic's value is replaced, then written
        // without a response, and ScannerHolder receives the outcome.
        characteristic.setValue(ByteRange.of(str).toBytes());
        this.gatt.writeCharacteristicNoResponse(characteristic, new ScannerHolder(this, connectionManager));
    }
}
