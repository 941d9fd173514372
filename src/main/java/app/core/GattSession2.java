/*
 * Runs a two-step key exchange over a GATT link. initiate chooses key bytes from a number in the
 * settings' primary string. sendKey then writes a value derived from a fresh random session key.
 * Later, handleReadResponse takes the value read back and writes a result computed from the
 * session key, that value, keyProvider and the key bytes. Callbacks made here call back in through
 * the static accessors, and the delayed steps run on the Handler.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;

public class GattSession2 {
    /**
     * The value read in handleReadResponse as FORMAT_UINT32 at offset 0, stored as a long.
     */
    public long readValue;
    /**
     * A random private key made in sendKey; it must be set before handleReadResponse uses it.
     */
    public long sessionKey;
    public Completion callback;
    public byte[] keyBytes;
    public final GattConnection2 gattClient;
    public final AddressNormalizer keyProvider;
    public final GattServiceCache bleConnection;
    public final BleCharacteristicMap settings;
    public final Handler handler;

    // Accessors used by the callbacks this session creates.
    public static void accessHandleReadResponse(GattSession2 session, BluetoothGattCharacteristic characteristic) {
        session.handleReadResponse(characteristic);
    }

    public static Completion getCallback(GattSession2 session) {
        return session.callback;
    }

    public static GattConnection2 getGattClient(GattSession2 session) {
        return session.gattClient;
    }

    public static void accessWriteAfterDelay(GattSession2 session, BluetoothGattCharacteristic characteristic) {
        session.writeAfterDelay(characteristic);
    }

    public static void accessReadAfterDelay(GattSession2 session) {
        session.readAfterDelay();
    }

    public GattSession2(GattConnection2 gattConnection2, AddressNormalizer keyProvider, GattServiceCache bleConnection, BleCharacteristicMap settings) {
        this.gattClient = gattConnection2;
        this.keyProvider = keyProvider;
        this.bleConnection = bleConnection;
        this.settings = settings;
        // The no-argument Handler binds to the Looper of the constructing thread, so the session
        // must be built on a thread that has one.
        this.handler = new Handler();
    }

    public void execute(Completion callback) {
        initiate(callback);
    }

    public void initiate(Completion callback) {
        String primaryString = this.settings.getPrimaryString();
        boolean hasPrimaryPrefixB = this.settings.hasPrimaryPrefixB();
        // Number between the first character and the first '.'
        int parseIntOrZero = BeaconParser.parseIntOrZero(primaryString.substring(1, primaryString.indexOf(46)));
        // Example: "a4.2" without prefix B gives 4, and since 4 ≥ 3 EMPTY_IV is sent; with prefix
        // B or a number below 3, EMPTY_KEY is sent. The string needs a '.' at index 1 or later, or
        // substring throws.
        sendKey(!hasPrimaryPrefixB && parseIntOrZero >= 3 ? CryptoUtils.EMPTY_IV : CryptoUtils.EMPTY_KEY, callback);
    }

    private void sendKey(byte[] bArr, Completion callback) {
        this.keyBytes = bArr;
        this.callback = callback;
        // With either characteristic missing, the failure is logged and reported and nothing is
        // written; keyBytes and callback are already stored by then.
        if (!this.bleConnection.hasBothCharacteristics()) {
            short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x5a48);
            int[] codePoints = new int[""
                    .length()];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[count] = codec.encode(codec.mod(codePoint) - (key ^ count));
                count++;
            }
            String y = new String(codePoints, 0, count);
            Logger3.warn(y);
            callback.onFailure(new DownloadException(y));
            return;
        }
        this.sessionKey = CryptoUtils.randomPrivateKey();
        BluetoothGattCharacteristic characteristic = this.bleConnection.getReadCharacteristic();
        // Format 20 is FORMAT_UINT32, so the value fills four bytes at offset 0.
        characteristic.setValue(CryptoUtils.generatorPow(this.sessionKey), 20, 0);
        this.gattClient.writeCharacteristicNoResponse(characteristic, new SessionKeyCallback(this, callback));
    }

    private void writeAfterDelay(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        this.handler.postDelayed(new CharacteristicTask(this, bluetoothGattCharacteristic), 500L);
    }

    private void handleReadResponse(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        this.readValue = BoxedInt.of(bluetoothGattCharacteristic.getIntValue(20, 0)).longValue();
        BluetoothGattCharacteristic characteristic = this.bleConnection.getWriteCharacteristic();
        // This depends on sessionKey and keyBytes, which sendKey sets, so this step must run after
        // it.
        characteristic.setValue(CryptoUtils.unwrapWithSession(this.sessionKey, this.readValue, this.keyProvider, this.keyBytes));
        this.gattClient.writeCharacteristicNoResponse(characteristic, new GattWriter(this));
    }

    private void readAfterDelay() {
        this.handler.postDelayed(new ConnectionRunnable(this), 500L);
    }
}
