/*
 * Static predicates that test whether a string exactly equals any of a small set of reference
 * strings. Each reference is built at call time, code point by code point, from keys taken from
 * key providers. The checks short-circuit, so a later reference is built only when earlier ones
 * did not match. matchesExtended tries four references and matchesBase three; matchesAny accepts
 * whatever matchesBase accepts plus one more. String.equals makes matching exact and
 * case-sensitive, and a null value throws NullPointerException.
 */
package app.core;

public final class StringChecks {
   public static boolean matchesExtended(String value) {
      short key = (short)(SecureRandomSource2.getFallbackInt() ^ 0x57c8);
      int[] codePoints = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int index = 0;
      while (iterator.hasNext()) {
         int codePoint = iterator.nextCodePoint();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         // The key is XORed with the index before keyOf is added, and the parentheses matter
         // because ^ binds more loosely than +. Example: key 6, index 3 and keyOf 50 give (6^3)+50
         // = 55.
         codePoints[index] = codec.encode((key ^ index) + codec.keyOf(codePoint));
         index++;
      }

      if (!value.equals(new String(codePoints, 0, index))) {
         short base = (short)(SeedState.getSeed() ^ 0xffff9701);
         short step = (short)(SeedState.getSeed() ^ 0xffffb1f5);
         int[] tableCodePoints = new int["".length()];
         CodePointIterator tableIterator = new CodePointIterator("");
         int tableIndex = 0;
         while (tableIterator.hasNext()) {
            int codePoint = tableIterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int codeKey = codec.keyOf(codePoint);
            short[] table = DecodeTable.table;
            // Precedence makes this table[i % length] ^ (2*base + i*step), with keyOf added
            // afterwards; the index wraps so table entries repeat. Example: entry 5, base 3, index
            // 1 and step 2 give 5 ^ 8 = 13 before keyOf is added.
            tableCodePoints[tableIndex] = codec.encode((table[tableIndex % table.length] ^ base + base + tableIndex * step) + codeKey);
            tableIndex++;
         }

         if (!value.equals(new String(tableCodePoints, 0, tableIndex))
               && !value.equals(TextTools.decodeCombined("", (short)(SecureRandomSource.getSeedInt() ^ 0x6e0d), (short)(SecureRandomSource.getSeedInt() ^ 0x2815)))) {
            short lastKey = (short)(KeyProviderB.getKey() ^ 0xfffff3da);
            int[] lastCodePoints = new int["".length()];
            CodePointIterator lastIterator = new CodePointIterator("");
            int lastIndex = 0;
            while (lastIterator.hasNext()) {
               int codePoint = lastIterator.nextCodePoint();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               lastCodePoints[lastIndex] = codec.encode(lastKey + lastKey + lastIndex + codec.keyOf(codePoint));
               lastIndex++;
            }

            // Getting here means every earlier reference missed; false is returned only if this
            // last one misses too.
            if (!value.equals(new String(lastCodePoints, 0, lastIndex))) {
               return false;
            }
         }
      }

      return true;
   }

   public static boolean matchesBase(String value) {
      short key = (short)(SeedState.getSeed() ^ 0xffff97b1);
      int[] codePoints = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int index = 0;
      while (iterator.hasNext()) {
         int codePoint = iterator.nextCodePoint();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         // Here the shift is subtracted: keyOf minus the sum of three keys and the index.
         codePoints[index] = codec.encode(codec.keyOf(codePoint) - (key + key + key + index));
         index++;
      }

      if (!value.equals(new String(codePoints, 0, index))
            && !value.equals(CryptoUtil2.decodeXorString("", (short)(SecureRandomSource.getSeedInt() ^ 0x7381)))) {
         short base = (short)(SeedState.getSeed() ^ 0xffffda65);
         short offset = (short)(SeedState.getSeed() ^ 0xffff92e7);
         int[] otherCodePoints = new int["".length()];
         CodePointIterator otherIterator = new CodePointIterator("");
         int otherIndex = 0;
         while (otherIterator.hasNext()) {
            int codePoint = otherIterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            otherCodePoints[otherIndex] = codec.encode(codec.keyOf(codePoint) - (base + otherIndex) + offset);
            otherIndex++;
         }

         if (!value.equals(new String(otherCodePoints, 0, otherIndex))) {
            return false;
         }
      }

      return true;
   }

   public static boolean matchesAny(String value) {
      // A value that matchesBase accepts is accepted at once, and the extra reference is never
      // built.
      if (!matchesBase(value)) {
         short base = (short)(KeyProviderI.getValue() ^ 0xffffd31c);
         short offset = (short)(KeyProviderI.getValue() ^ 0xffff97ba);
         int[] codePoints = new int["".length()];
         CodePointIterator iterator = new CodePointIterator("");
         int index = 0;
         while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.encode(codec.keyOf(codePoint) - (base + index) - offset);
            index++;
         }

         if (!value.equals(new String(codePoints, 0, index))) {
            return false;
         }
      }

      return true;
   }
}
