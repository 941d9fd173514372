/*
 * Drives a chunked BLE write from peer notifications. Each characteristic change counts a sent
 * chunk, reports progress and logs the notified bytes as hex. It then reads a 16-bit status to
 * choose one of three outcomes: send the next chunk, tear down once every chunk is acknowledged,
 * or end the transfer with a message. Any connection state change also ends the transfer, and the
 * scheduler is used only to switch notifications off when the transfer completes.
 */
package app.core;

import android.bluetooth.BluetoothGattCharacteristic;

public class GattCharacteristicListener
    implements BluetoothGattListener {
  public final BleChunkWriter transfer;
  public final GattConnection2 scheduler;

  public GattCharacteristicListener(BleChunkWriter transfer, GattConnection2 scheduler) {
    this.transfer = transfer;
    this.scheduler = scheduler;
  }

  @Override
  public void onCharacteristicChanged(BluetoothGattCharacteristic characteristic) {
    // Locking on the shared writer keeps the sent count, the chunk list and the advance-or-finish
    // decision consistent if another thread works on the same writer.
    synchronized (transfer) {
      BleChunkWriter.takeSentCount(transfer);
      // The float cast avoids integer division: with 3 of 10 chunks sent, progress is 0.3 rather
      // than 0.
      BleChunkWriter.getCallback(transfer)
          .onProgress((float) BleChunkWriter.getSentCount(transfer) / BleChunkWriter.getChunks(transfer).size());
      StringBuilder builder = new StringBuilder();
      short headerKey = (short) (SecureRandomSource.getSeedInt() ^ 0x434f);
      short headerShift = (short) (SecureRandomSource.getSeedInt() ^ 0x13e5);
      int[] headerCodes = new int["".length()];
      CodePointReader headerReader = new CodePointReader("");
      int headerLength = 0;
      while (headerReader.hasNext()) {
        int codePoint = headerReader.next();
        CharCodec codec = CharCodec.of(codePoint);
        headerCodes[headerLength] = codec.fromValue(codec.toValue(codePoint) - (headerKey + headerLength) + headerShift);
        headerLength++;
      }
      // The log line joins a decoded prefix, the notification payload in hex, a decoded label and
      // the current sent count.
      StringBuilder message = builder.append(new String(headerCodes, 0, headerLength))
          .append(ByteRange.wrap(characteristic.getValue()).toHex());
      short countKey = (short) (KeySource.key() ^ 0xfffffd39);
      short countShift = (short) (KeySource.key() ^ 0xffffe0fc);
      int[] countCodes = new int["".length()];
      CodePointReader countReader = new CodePointReader("");
      int countLength = 0;
      while (countReader.hasNext()) {
        int codePoint = countReader.next();
        CharCodec codec = CharCodec.of(codePoint);
        countCodes[countLength] = codec.fromValue(countKey + countLength + codec.toValue(codePoint) + countShift);
        countLength++;
      }
      Logger3.verbose(message.append(new String(countCodes, 0, countLength))
          .append(BleChunkWriter.getSentCount(transfer))
          .append(StringCodec.decodeKeyed("", (short) (KeySource.key() ^ 0xffffc306))).toString());
      // Format 18 is FORMAT_UINT16, so the first two bytes are read as an unsigned little-endian
      // value; zero means the chunk was accepted, and any other value ends the transfer.
      if (characteristic.getIntValue(18, 0).intValue() == 0) {
        // Notifications are switched off and the link dropped only when the count reaches the
        // chunk total; with 10 chunks, a count of 10 finishes and a count of 9 advances.
        if (BleChunkWriter.getSentCount(transfer) == BleChunkWriter.getChunks(transfer).size()) {
          Logger3.debug(CryptoUtil2.decodeShiftString("",
              (short)(SecureRandomSource.getSeedInt() ^ 0x7426)));
          scheduler.disableNotifications(BleChunkWriter.getService(transfer).getCharacteristic(ServiceUuids.uuid28));
          BleChunkWriter.disconnect(transfer);
        } else {
          BleChunkWriter.advance(transfer);
        }
      } else {
        BleChunkWriter.finish(transfer, AppUtils.decodeStringOffset("",
            (short)(KeyProviderB.key() ^ 0xffffad5b)));
      }
    }
  }

  @Override
  public void onStateChange(Descriptor3 status, int newState) {
    short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x559e);
    int[] codes = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int count = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharCodec codec = CharCodec.of(codePoint);
      int value = codec.toValue(codePoint);
      short[] table = KeyTable.keys;
      codes[count] = codec.fromValue(value - (table[count % table.length] ^ key + count));
      count++;
    }
    // Neither status nor newState is examined, so every state change ends the transfer with the
    // same decoded message.
    BleChunkWriter.finish(transfer, new String(codes, 0, count));
  }
}
