/*
 * Proxy for RemoteContract that hands the binder and an interface descriptor to BinderInterface.
 * The descriptor is assembled by decodeDescriptor on every construction.
 */
package app.core;

import android.os.IBinder;

public final class RemoteProxy extends BinderInterface implements RemoteContract {
  public RemoteProxy(IBinder binder) {
    super(binder, decodeDescriptor());
  }

  private static String decodeDescriptor() {
    // Each code point is shifted by its index plus key minus offset, where key and offset both
    // come from KeyProviderB.getSeed.
    short key = (short) (KeyProviderB.getSeed() ^ -7980);
    short offset = (short) (KeyProviderB.getSeed() ^ -3531);
    int[] buffer = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");

    int index = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      int shift = index;
      int value = codec.toValue(codePoint);
      shift += key;
      value += shift;
      value -= offset;
      buffer[index] = codec.fromValue(value);
      index++;
    }

    return new String(buffer, 0, index);
  }
}
