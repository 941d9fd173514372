/*
 * Codec for TimeRange. deserialize builds a range from two unsigned 4-byte integers, one from
 * bytes 0–3 and one from bytes 4–7. serialize returns range.toBytes(), and isPresent is a null
 * check.
 */
package app.core;

import java.util.Arrays;

public final class PairSerializer implements Codec3<TimeRange> {
   @Override
   public final TimeRange deserialize(byte[] bytes) {
      // Bytes after the eighth are ignored. An input of 5 to 7 bytes has its second value
      // zero-padded by copyOfRange. An input shorter than 4 bytes throws, because the second copy
      // starts past the end.
      return new TimeRange(CodecUtils.readUnsignedInt(Arrays.copyOfRange(bytes, 0, 4)), CodecUtils.readUnsignedInt(Arrays.copyOfRange(bytes, 4, 8)));
   }

   @Override
   public final byte[] serialize(byte[] bytes, TimeRange range) {
      // The incoming byte array is not used.
      return range.toBytes();
   }

   @Override
   public final boolean isPresent(TimeRange range) {
      return range != null;
   }

   @Override
   public final String getTypeName() {
      short key = (short)(KeyProviderI.nextKey() ^ 0xfffff2cb);
      short offset = (short)(KeyProviderI.nextKey() ^ 0xffffa23c);
      int[] decoded = new int["".length()];
      Knapsack cursor = new Knapsack("");
      int index = 0;

      while(cursor.hasMore()) {
         int codePoint = cursor.next();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         decoded[index] = codec.transform(key + index + codec.offsetOf(codePoint) - offset);
         ++index;
      }

      return new String(decoded, 0, index);
   }
}
