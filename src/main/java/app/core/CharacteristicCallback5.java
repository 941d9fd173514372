/*
 * Waits for two characteristic-change events from a GATT session, passing each to the session's
 * firmware-info parser, and then asks the session to check the version with the stored callback. A
 * state-change event instead builds an error message and reports a DownloadException to the
 * session's result callback. The completed flag is set after that report, and later state changes
 * are then ignored. The pending count and the flag are the only state, and both are atomic.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class CharacteristicCallback5 implements BluetoothGattListener {

  public final GattSession owner;
  public final GattConnection2 callback;
  public final AtomicBoolean completed;
  public final AtomicInteger pendingCount;

  public CharacteristicCallback5(GattSession owner, GattConnection2 callback) {
    this.owner = owner;
    this.callback = callback;
    this.completed = new AtomicBoolean(false);
    // Starts at 2 so the version check fires on the second change event; a third event drives the
    // count to -1 and does not fire it again.
    this.pendingCount = new AtomicInteger(2);
  }

  @Override
  public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {

    // 解析数据。
    GattSession.getFirmwareInfo(owner).onCharacteristicChanged(characteristic);

    // 检测流程是否结束。
    if (pendingCount.decrementAndGet() == 0) {
      // Only the call whose decrement lands exactly on zero runs the check, and each event is
      // parsed before its decrement.
      GattSession.checkVersionFor(owner, callback);
    }
  }

  @Override
  public void onStateChange(Descriptor3 descriptor, int status) {

    // Once completed is set, later state changes are ignored; the status argument is not
    // consulted.
    if (!completed.get()) {

      ResultCallback8 r = GattSession.getCallback(owner);
      // Builds the error text by shifting each code point of the source string by a seed-derived
      // key plus its index, then wraps it in a DownloadException for onStart.
      short key = (short) (SeedState.getSeed() ^ 0xffff8bf8);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int i = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
        codes[i] = codec.encode(key + i + codec.decode(codePoint));
        i++;
      }
      String message = new String(codes, 0, i);
      r.onStart(new DownloadException(message));
      completed.set(true);
    }
  }
}
