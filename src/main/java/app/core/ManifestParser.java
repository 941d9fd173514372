/*
 * Turns the text of a DataPacket into an AddressBookRecord when the text contains two marker
 * strings, and returns null otherwise. Values are looked up by key through
 * TextParser.extractValue, with '\r' ending each value and a flag choosing whether it is trimmed.
 * readIndexedValues gathers up to three numbered values for a key prefix, and single values are
 * placed into fixed argument positions of the record.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class ManifestParser extends TextParser {
   @Override
   public AddressBookRecord parseResponse(DataPacket packet) {
      String text = TextParser.textOf(packet);
      // First marker; without it the method returns null at once.
      boolean contains = text.contains(CryptoUtil2.decodeShiftString("", (short)(KeyProviderB.getKey() ^ 0xffff8274)));
      // Always null; it stands for "no values" wherever an array is expected.
      String[] noValues = null;
      if(contains) {
         short key = (short)(KeyProviderI.getKey() ^ 0xffff8486);
         int[] decoded = new int["".length()];
         CodePointIterator iterator = new CodePointIterator("");
         int index = 0;
         while(iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[index] = codec.decodeUnit(key + key + key + index + codec.encodedUnit(codePoint));
            ++index;
         }

         // The second marker must also be present, or nothing is parsed and null is returned.
         if(text.contains(new String(decoded, 0, index))) {
            String primaryValue = TextParser.extractValue(CryptoUtil2.decodeOffsetString("", (short)(SeedState.getSeed() ^ 0x7a19), (short)(SeedState.getSeed() ^ 0x4f7b)), text, '\r', true);
            String secondaryValue = TextParser.extractValue(TextTools.decodeXor("", (short)(KeyProviderB.getKey() ^ 0xffff846a)), text, '\r', true);

            short firstBase = (short)(KeyProviderB.getKey() ^ 0xffffa38e);
            short firstStep = (short)(KeyProviderB.getKey() ^ 0xffff9fdd);
            int[] firstDecoded = new int["".length()];
            CodePointIterator firstIterator = new CodePointIterator("");
            int firstIndex = 0;
            while(firstIterator.hasNext()) {
               int codePoint = firstIterator.nextCodePoint();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               firstDecoded[firstIndex] = codec.decodeUnit(codec.encodedUnit(codePoint) - (firstIndex * firstStep ^ firstBase));
               ++firstIndex;
            }
            // Up to three values under the keys prefix1, prefix2 and prefix3, or null when prefix1
            // is missing.
            String[] firstValues = readIndexedValues(new String(firstDecoded, 0, firstIndex), 3, text, true);

            short secondKey = (short)(RandomSource.nextInt2() ^ 0x265d);
            int[] secondDecoded = new int["".length()];
            CodePointIterator secondIterator = new CodePointIterator("");
            int secondIndex = 0;
            while(secondIterator.hasNext()) {
               int codePoint = secondIterator.nextCodePoint();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               secondDecoded[secondIndex] = codec.decodeUnit(codec.encodedUnit(codePoint) - (secondKey ^ secondIndex));
               ++secondIndex;
            }
            String[] secondValues = readIndexedValues(new String(secondDecoded, 0, secondIndex), 3, text, true);

            short thirdBase = (short)(RandomState.getSeed() ^ 0x6f0);
            short thirdStep = (short)(RandomState.getSeed() ^ 0x25d);
            int[] thirdDecoded = new int["".length()];
            CodePointIterator thirdIterator = new CodePointIterator("");
            int thirdIndex = 0;
            while(thirdIterator.hasNext()) {
               int codePoint = thirdIterator.nextCodePoint();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               int encoded = codec.encodedUnit(codePoint);
               short[] table = DecodeTable.table;
               thirdDecoded[thirdIndex] = codec.decodeUnit(encoded - (table[thirdIndex % table.length] ^ thirdIndex * thirdStep + thirdBase));
               ++thirdIndex;
            }
            // The only value extracted with trimming off, so its surrounding whitespace is kept.
            String noteValue = TextParser.extractValue(new String(thirdDecoded, 0, thirdIndex), text, '\r', false);

            short fourthKey = (short)(RandomState.getSeed() ^ 0x1d34);
            int[] fourthDecoded = new int["".length()];
            CodePointIterator fourthIterator = new CodePointIterator("");
            int fourthIndex = 0;
            while(fourthIterator.hasNext()) {
               int codePoint = fourthIterator.nextCodePoint();
               CharCodec codec = CharCodec.forCodePoint(codePoint);
               fourthDecoded[fourthIndex] = codec.decodeUnit(codec.encodedUnit(codePoint) - (fourthKey + fourthIndex));
               ++fourthIndex;
            }
            String extraValue = TextParser.extractValue(new String(fourthDecoded, 0, fourthIndex), text, '\r', true);
            // A present extra value becomes a one-element array; an absent one becomes null, not
            // an empty array.
            String[] extraValues = extraValue != null ? new String[]{extraValue} : noValues;

            // Only primaryValue goes through normalize; the record's 1st, 3rd, 4th, 6th, 9th and
            // 10th arguments get values and the rest are null.
            return new AddressBookRecord(TextParser.normalize(primaryValue), null, secondaryValue, firstValues, null, secondValues, null, null, noteValue, extraValues, null, null, null, null, null, null);
         }
      }

      return null;
   }

   // Collects the values of keys prefix1..prefixN, stopping at the first missing one.
   public static String[] readIndexedValues(String prefix, int count, String text, boolean trim) {
      // The list is created only once a value is found, so the result is null, not an empty array,
      // when prefix1 is missing. Example with count 3: if prefix1 and prefix2 exist and prefix3
      // does not, the result has 2 values; if only prefix2 exists, the loop stops at number 1 and
      // the result is null.
      List values = null;

      for(int number = 1; number <= count; ++number) {
         String value = TextParser.extractValue(prefix + number, text, '\r', trim);
         if(value == null) {
            break;
         }

         if(values == null) {
            values = new ArrayList(count);
         }

         values.add(value);
      }

      int size;
      if(values == null) {
         size = 0;
      } else {
         size = values.size();
      }

      String[] result = null;
      if(values != null) {
         result = (String[])values.toArray(new String[size]);
      }

      return result;
   }
}
