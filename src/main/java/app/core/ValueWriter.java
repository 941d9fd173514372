/*
 * Rewrites the token at the reader's current position through a token-code mapping. A tree reader
 * handles this itself through promoteNameToValue. For other readers, the pending token code is
 * read, with a second peek when the first reports 0, and consume maps code 13 to 9, 12 to 8 and 14
 * to 10. Any other code throws an IllegalStateException whose message includes the reader's path,
 * a description of the token and its location.
 */
package app.core;

import java.io.IOException;

public final class ValueWriter extends ProviderHolder {
  @Override
  public void write(JsonReader3 reader) throws IOException {
    if (reader instanceof JsonTreeReader) {
      ((JsonTreeReader)reader).promoteNameToValue();
      return;
    } 
    // When peek reports 0, peekNext supplies the code instead, and only that result is compared
    // below.
    int p = JsonReader3.peek(reader);
    if (p == 0)
      p = JsonReader3.peekNext(reader); 
    if (p == 13) {
      JsonReader3.consume(reader, 9);
    } else if (p == 12) {
      JsonReader3.consume(reader, 8);
    } else if (p == 14) {
      JsonReader3.consume(reader, 10);
    } else {
      StringBuilder message = new StringBuilder();
      short firstKey = (short)(SecureRandomSource2.getFallbackInt() ^ 0x5920);
      // The output array is sized to the source length, which caps how many code points the loop
      // can emit.
      int[] firstChars = new int["".length()];
      CodePointReader firstReader = new CodePointReader("");
      int firstLength = 0;
      while (firstReader.hasNext()) {
        int codePoint = firstReader.next();
        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
        // Each output code point is the codec's encoding of the decoded value plus twice the key
        // plus the position.
        firstChars[firstLength] = codec.encode(firstKey + firstKey + firstLength + codec.decode(codePoint));
        firstLength++;
      }
      message.append(new String(firstChars, 0, firstLength))
          .append(reader.getPath())
          .append(TextTools.decodeWithShift("", (short)(KeyProviderB.getSeedInt() ^ 0xFFFF9FB2), (short)(KeyProviderB.getSeedInt() ^ 0xFFFF99C1)))
          .append(Utils2.decodeTriple("", (short)(SecureRandomSource2.getFallbackInt() ^ 0x66D0)))
          .append(JsonReader3.describe(reader));
      short secondKey = (short)(SecureRandomSource2.getFallbackInt() ^ 0x7007);
      int[] secondChars = new int["".length()];
      CodePointReader secondReader = new CodePointReader("");
      int secondLength = 0;
      while (secondReader.hasNext()) {
        int codePoint = secondReader.next();
        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
        int decoded = codec.decode(codePoint);
        short[] table = ShiftTable.VALUES;
        // Addition binds before XOR, so the table entry, chosen by position modulo table length,
        // is XORed with key plus position and then subtracted.
        secondChars[secondLength] = codec.encode(decoded - (table[secondLength % table.length] ^ secondKey + secondLength));
        secondLength++;
      }
      String text = message.append(new String(secondChars, 0, secondLength))
          .append(JsonReader3.location(reader))
          .append(CipherReflectionUtil.decodeStringWithMask("", (short)(RandomState.getSeed() ^ 0x396A), (short)(RandomState.getSeed() ^ 0x14FB)))
          .append(reader.getLocation()).toString();
      // Reached for any token code other than 12, 13 or 14.
      throw new IllegalStateException(text);
    } 
  }
}
