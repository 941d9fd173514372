/*
 * An exception that keeps the key it was built for; its message is a prefix text followed by the
 * key's payload. The message comes from a static helper because it must exist before super is
 * called.
 */
package app.core;

public class WrappedError extends GeneralException {
  public ParcelableKey key;

  public WrappedError(ParcelableKey key) {
    // The key must be non-null, since buildMessage reads its payload before the field is set.
    super(buildMessage(key));
    this.key = key;
  }

  private static String buildMessage(ParcelableKey description) {
    StringBuilder builder = new StringBuilder();
    short seed = (short) (SeedState.getSeed() ^ 0xffffb5b7);
    int[] decoded = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int i = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharShift shift = CharShift.of(codePoint);
      decoded[i] = shift.charFrom(seed + i + shift.offsetOf(codePoint));
      i++;
    }
    return builder.append(new String(decoded, 0, i)).append(description.payload).toString();
  }

  public ParcelableKey getKey() {
    return this.key;
  }
}
