/*
 * On success it passes the loaded events and this callback into a DeviceScanCallback and asks the
 * BeaconClient singleton for nearables. On failure it clears the scanner's resolving flag and logs
 * a decoded message together with the error.
 */
package app.core;

import java.util.List;

/**
 * Callback that passes loaded events to the client and logs failures.
 */
public class ResultCallback11 implements ResultCallback9<List<OpenEvent>> {

  public final BeaconScanner2 controller;

  public ResultCallback11(BeaconScanner2 nearbyScanner2) {
    this.controller = nearbyScanner2;
  }

  @Override
  public void onSuccess(List<OpenEvent> list) {
    BeaconClient.getInstance().getNearables(new DeviceScanCallback(this, list));
  }

  @Override
  public void onError(HttpErrorException errorException) {
    // The flag is cleared before decoding, so the scanner stops resolving even if logging throws.
    BeaconScanner2.setResolving(controller, false);
    String encoded = "";

    short seed = (short) (RandomSource.nextInt2() ^ 0x7aeb);
    short step = (short) (RandomSource.nextInt2() ^ 0x3331);

    int length = encoded.length();
    int[] codePoints = new int[length];
    int count = 0;
    CodePointIterator iterator = new CodePointIterator(encoded);
    // Decodes the log message one code point at a time.
    while (iterator.hasNext()) {
      int codePoint = iterator.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      int value = codec.toValue(codePoint);
      // The offset is DecodeTable[count mod length] ^ (2 * seed + count * step), so with a table
      // of length 2, count 3 uses entry 1.
      codePoints[count] = codec.fromValue(value + (DecodeTable.DecodeTable[count % DecodeTable.DecodeTable.length] ^ (seed + seed + count * step)));
      count++;
    }
    // The HTTP error is logged as the throwable behind the message.
    Logger3.errorWithThrowable(new String(codePoints, 0, count), errorException);
  }
}
