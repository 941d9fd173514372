/*
 * Completion callback for a GattServiceHandler2. Success calls dispatchReadAll. Failure builds a
 * message string and passes it, along with the exception, to dispatchSend.
 */
package app.core;

public class DelegatingTask2 implements Completion {

  public final GattServiceHandler2 target;

  public DelegatingTask2(final GattServiceHandler2 target) {
    this.target = target;
  }

  @Override public void onSuccess() {
    GattServiceHandler2.dispatchReadAll(target);
  }

  @Override public void onFailure(DownloadException e) {
    GattServiceHandler2 handler = target;
    short mask = (short) (MaskSource.value() ^ 0x37c9);
    int[] chars = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int index = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      // Each output code point is the input value plus (mask ^ index).
      chars[index] = codec.fromValue((mask ^ index) + codec.toValue(codePoint));
      index++;
    }
    GattServiceHandler2.dispatchSend(handler, new String(chars, 0, index), e);
  }
}
