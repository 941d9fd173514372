/*
 * Builds AES-GCM-SIV key templates: the requested size becomes the key size of a serialized key
 * format stored as the template's extra bytes, and the template also gets a computed name and the
 * TINK output prefix.
 */
package app.core;

public final class KeysetFactory {
  /**
   * Built once, when the class loads, with 64 as the key size.
   */
  public static final KeyTemplate DEFAULT_HANDLE =
        KeysetFactory.generateHandle(64);

  public static KeyTemplate generateHandle(int capacityInBytes) {
    var format =
        AesGcmSivKeyFormat.newBuilder()
            .setKeySize(capacityInBytes).build();
    var builder =
        KeyTemplate.newBuilder()
            .setExtra((format)
                .toByteString());
    // Decode the obfuscated string
    short key = (short) (SeedSource.value() ^ 0x2940);
    int[] codePoints = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int count = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      // Shifts each code point down by twice the key plus its index, then encodes it back through
      // the codec for its range.
      codePoints[count] = codec.encode(codec.decode(codePoint) - (key + key + count));
      count++;
    }
    return builder
        .setName(new String(codePoints, 0, count))
        .setOptions(OutputPrefixType.TINK)
        .build();
  }
}
