/*
 * Forwards GATT callbacks to a GattServiceHandler. A characteristic change passes its raw value to
 * the request queue obtained for that handler. A state change is only logged as an error, together
 * with a ReasonException built from the descriptor and status.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

public class BleCallbackHandler implements BluetoothGattListener {
  public final GattServiceHandler handler;

  public BleCallbackHandler(GattServiceHandler handle) {
    this.handler = handle;
  }

  @Override
  public void onCharacteristicChanged(BluetoothGattCharacteristic callback) {
    GattServiceHandler.requestQueueOf(handler).onReceive(callback.getValue());
  }

  @Override
  public void onStateChange(Descriptor3 callback, int status) {
    final ReasonException reasonException = new ReasonException(callback, status);

    // The log message is built code point by code point, each shifted by a key taken from
    // RandomState's seed combined with the index.
    short key = (short) (RandomState.getSeed() ^ 0x3c1);
    int[] codePoints = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int i = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      codePoints[i] = codec.encode((key ^ i) + codec.decode(codePoint));
      i++;
    }
    Logger3.errorWithThrowable(new String(codePoints, 0, i), reasonException);
  }
}
