/*
 * Decodes a float from a byte array by reading a 16-bit field and dividing it by 1000. Encoding is
 * not supported: serialize always throws UnsupportedOperationException.
 */
package app.core;

public final class FloatSerializer implements Codec3<Float> {
  @Override
  public Float deserialize(byte[] bArr) {
    // The int is cast to float before the division, so the fraction survives. A raw value of 2500
    // becomes 2.5.
    return (float) FieldParsers.readUint16(bArr)/1000;
  }

  @Override
  public byte[] serialize(byte[] bArr, Float obj) {
    throw new UnsupportedOperationException(CryptoUtil2.decodeXorString("", (short) (KeySource.key() ^ 0xffffd989)));
  }

  @Override
  public boolean isValid(Float l) {
    // Accepts only non-null values from 0 through 8 inclusive.
    return l != null && 0 <= l && l <= 8;
  }

  @Override
  public String getTypeName() {
    short s = (short) (SeedState.getSeed() ^ 0xffffa8cd);
    int[] iArr = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int i = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.next();
      CharCodec codec = CharCodec.of(codePoint);
      // Each code point is lowered by three times the key plus its index, then re-encoded through
      // CharCodec.
      iArr[i] = codec.encode(codec.decode(codePoint) - (s + s + s + i));
      i++;
    }
    return new String(iArr, 0, i);
  }
}
