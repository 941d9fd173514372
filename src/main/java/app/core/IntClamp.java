package app.core;

public final class IntClamp extends NumberSupport{
/**
   * Returns {@code value} clamped to the range {@code min} to 1073741823; {@code max} is not used.
   *
   * @throws IllegalArgumentException if {@code min > 1073741823}
   */
  public static int clamp(int value, int min, int max) {
    if (min <= 1073741823) {
      return Math.min(Math.max(value, min), 1073741823);
    }
    Object[] args = {min, 1073741823};
    short key = (short) (KeyProviderI.nextValue() ^ 0xffffcad4);
    int[] codes = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int n = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharMapper mapper = CharMapper.forCodePoint(codePoint);
      codes[n] = mapper.fromIndex((key ^ n) + mapper.toIndex(codePoint));
      n++;
    }
    String message = MessageFormatter.format(new String(codes, 0, n), args);
    throw new IllegalArgumentException(message);
  }
}
