/*
 * Supplies a value by calling a factory on every getValue call; any exception thrown there is
 * rethrown as a DetailedException whose message joins a decoded label with a description of the
 * target type.
 */
package app.core;

/**
 * Value source that calls a factory and wraps any exception thrown while calling it.
 */
public class ValueProvider<T> implements ValueSource<T> {

  public final NfcRecordWrapper owner;
  public final Factory<T> provider;
  public final Class<? super T> type;

  public ValueProvider(final NfcRecordWrapper owner, final Factory<T> provider, final Class<? super T> type) {
    this.owner = owner;
    this.provider = provider;
    this.type = type;
  }

  @Override public T getValue() {
    try {
      return provider.create();
    } catch (Exception e) {
      StringBuilder builder = new StringBuilder();
      // Decode the error message prefix.
      short key = (short) (SeedState.getSeed() ^ 0xfffff5ac);
      short offset = (short) (SeedState.getSeed() ^ 0xffff95c5);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
        // Each value is shifted down by key plus its position and then up by offset before being
        // mapped back through the codec.
        codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + length) + offset);
        length++;
      }
      String message = builder.append(new String(codes, 0, length))
          .append(ReflectUtils.describeClass(type)).toString();
      // The original exception stays attached as the cause, so its stack trace is preserved.
      throw new DetailedException(message, e);
    }
  }
}
