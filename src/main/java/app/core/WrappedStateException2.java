/*
 * Builds an IllegalStateException that describes a task. An incomplete task gets a plain
 * IllegalStateException. A complete task gets a WrappedStateException2 whose message is a fixed
 * prefix plus a description chosen by outcome, with the task's exception, possibly null, as the
 * cause.
 */
package app.core;


public final class WrappedStateException2 extends IllegalStateException {
  public WrappedStateException2(String detailMessage, Throwable cause) {
    super(detailMessage, cause);
  }

  /**
   * Creates an {@link IllegalStateException} describing the state of the given task.
   *
   * @param task the task to describe.
   * @return ISE wrapper.
   */
  public static IllegalStateException fromResult(Task<?> task) {
    if (!task.isComplete()) {
      return new IllegalStateException(StringCipher.decodeWithKeys("",
              (short) (KeyTable.value() ^ 0xffffe4fc), (short) (KeyTable.value() ^ 0xfffff501)));
    }
    String errorDescription;
    Exception exception = task.getException();
    // Outcomes are checked in this order: an exception, then success, then cancellation; the last
    // text covers every remaining case.
    if (exception != null) {
      short key = (short) (CipherKey.value() ^ 0xffff9a4f);
      int[] codes = new int["".length()];
      CharReader reader = new CharReader("");
      int index = 0;
      // Decode character by character
      while (reader.hasNext()) {
        int ch = reader.next();
        GlyphMapper mapper = GlyphMapper.of(ch);
        codes[index] = mapper.fromCode(key + key + index + mapper.toCode(ch));
        index++;
      }
      errorDescription = new String(codes, 0, index);
    } else if (task.isSuccessful()) {
      String result = String.valueOf(task.getResult());
      // Sizes the builder for the result text plus seven characters, so a result of "42" gives
      // capacity 9. The builder grows if the prefix needs more room.
      int capacity = String.valueOf(result).length() + 7;
      StringBuilder builder = new StringBuilder(capacity);
      short key = (short) (SeedKey.value() ^ 0x4919);
      short offset = (short) (SeedKey.value() ^ 0x4721);
      int[] codes = new int["".length()];
      CharReader reader = new CharReader("");
      int index = 0;
      // Decode character by character
      while (reader.hasNext()) {
        int ch = reader.next();
        GlyphMapper mapper = GlyphMapper.of(ch);
        codes[index] = mapper.fromCode(mapper.toCode(ch) - (key + index) - offset);
        index++;
      }
      errorDescription = builder.append(new String(codes, 0, index)).append(result).toString();
    } else {
      // A complete task with no exception that did not succeed gets one text if it was canceled
      // and another text otherwise.
      errorDescription = task.isCanceled()
              ? StringMasker.decodeWithKey("", (short) (ShiftKey.value() ^ 0x6dc6))
              : TextCipher.decodeWithKey("", (short) (CipherKey.value() ^ 0xffffb596));
    }
    String errorMessage = CharCipher.decodeWithKeys(
            "", (short) (KeySource.value() ^ 0x6a7b), (short) (KeySource.value() ^ 0xca4));
    return new WrappedStateException2(errorMessage + errorDescription, exception);
  }
}
