/*
 * A GATT listener bound to a GattSession2. A characteristic change asks the session to read again
 * after a delay. A state change is treated as a failure: a message is built from two KeySeed
 * values, logged as a warning, and passed to the session's callback inside a DownloadException.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

public class GattWriter implements BluetoothGattListener {
    public final GattSession2 target;

    public GattWriter(GattSession2 session) {
        this.target = session;
    }

    @Override // app.core.BluetoothGattListener
    public void onCharacteristicChanged(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        GattSession2.accessReadAfterDelay(this.target);
    }

    @Override // app.core.BluetoothGattListener
    public void onStateChange(Descriptor3 descriptor3, int i) {
        // These two values set the per-position shift applied to each code point of the message.
        short s = (short) (KeySeed.current() ^ 1367);
        short s1 = (short) (KeySeed.current() ^ 16835);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int index = 0;
        // Decodes the error message.
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // The shift for each position is index times s1, XORed with s.
            iArr[index] = codec.fromValue(codec.toValue(codePoint) - (index * s1 ^ s));
            index++;
        }
        String message = new String(iArr, 0, index);
        Logger3.warn(message);
        // The descriptor and status are not examined, so every state change reports the same
        // error.
        GattSession2.getCallback(this.target).onError(new DownloadException(message));
    }
}
