/*
 * Builds the EMPTY string and the three-entry NAMES array once, at class load. Each string is made
 * by walking a literal code point by code point and mapping each through the CharCodec chosen for
 * it. The value is shifted by a key, taken from a seed provider XORed with a constant, plus the
 * current index. The third name is delegated to TextTools.decode.
 */
package app.core;

public final class Defaults {
   public static final String EMPTY;
   public static final String[] NAMES;

   static {
      short key = (short) (RandomState.getSeed() ^ 0x79a8);
      int[] codePoints = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int count = 0;
      // decode the obfuscated value
      while (reader.hasNext()) {
         int codePoint = reader.next();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         // The shift grows by one per position: index 0 adds the key, and index 1 adds the key
         // plus 1.
         codePoints[count] = codec.fromValue(key + count + codec.toValue(codePoint));
         count++;
      }
      EMPTY = new String(codePoints, 0, count);

      short firstKey = (short) (KeyProviderI.getValue() ^ 0xffffee75);
      int[] firstCodePoints = new int["".length()];
      CodePointReader firstReader = new CodePointReader("");
      int firstCount = 0;
      // decode the first obfuscated name
      while (firstReader.hasNext()) {
         int codePoint = firstReader.next();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         // Here the key counts three times per character, unlike the single key used for EMPTY.
         firstCodePoints[firstCount] = codec.fromValue(firstKey + firstKey + firstKey + firstCount + codec.toValue(codePoint));
         firstCount++;
      }
      String firstName = new String(firstCodePoints, 0, firstCount);

      short secondKey = (short) (SecureRandomSource.getSeedInt() ^ 0x2729);
      short secondOffset = (short) (SecureRandomSource.getSeedInt() ^ 0x4f70);
      int[] secondCodePoints = new int["".length()];
      CodePointReader secondReader = new CodePointReader("");
      int secondCount = 0;
      // decode the second obfuscated name
      while (secondReader.hasNext()) {
         int codePoint = secondReader.next();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         // The second name also subtracts a separate offset after adding the key and the index.
         secondCodePoints[secondCount] = codec.fromValue(secondKey + secondCount + codec.toValue(codePoint) - secondOffset);
         secondCount++;
      }

      NAMES = new String[]{firstName, new String(secondCodePoints, 0, secondCount), TextTools.decode("", (short)(SecureRandomSource.getSeedInt() ^ 23935))};
   }
}
