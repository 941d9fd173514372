/*
 * Forwards GATT callbacks to the listener held in a ScannerHolder. A changed characteristic whose
 * first byte is -1 is reported as ready. Any other first byte is reported as a failure, with a
 * message built by a code-point loop. Any state change is passed on as a plain state-changed
 * signal.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

public class BleCharacteristicListener implements BluetoothGattListener {
    public final ScannerHolder scannerHolder;

    public BleCharacteristicListener(ScannerHolder scannerHolder) {
        this.scannerHolder = scannerHolder;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        // getValue() must hold at least one byte, because an empty array throws
        // ArrayIndexOutOfBoundsException on this index.
        if (bluetoothGattCharacteristic.getValue()[0] == -1) {
            this.scannerHolder.listener.onReady();
        } else {
            // decode the failure message
            short s = (short) (KeyProviderI.value() ^ 0xffff94ed);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int next = iterator.next();
                CharCodec codec = CharCodec.of(next);
                // Each output code point is the input value plus twice the key plus the position,
                // so one character gives different results at different positions: with key 4,
                // value 10 gives 18 at position 0 and 19 at position 1.
                codePoints[i] = codec.toCodePoint(s + s + i + codec.toValue(next));
                i++;
            }
            this.scannerHolder.listener.onFailure(new DownloadException(new String(codePoints, 0, i)));
        }
    }

    @Override
    public void onStateChange(Descriptor3 descriptor3, int i) {
        this.scannerHolder.listener.onStateChanged();
    }
}
