/*
 * Formats segment indices for a segmented code over a bit row, splitting values at 10000 into two
 * bands. appendIndex writes one of two texts depending on the band, and stripOffset removes the
 * 10000 offset so both bands share one index range.
 */
package app.core;

public final class BoundedFormatter extends AbstractSegmentedCode {
   public BoundedFormatter(BitRow row) {
      super(row);
   }

   @Override
   public void appendIndex(StringBuilder builder, int value) {
      // Below 10000 the text is built here by shifting each code point by the seed xor its
      // position; from 10000 up a helper builds it from two keys.
      if (value < 10000) {
         short seed = (short)(SeedState.getSeed() ^ 0xffffd693);
         int[] codePoints = new int["".length()];
         CodePointIterator iterator = new CodePointIterator("");
         int index = 0;

         while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codePoints[index] = codec.toChar((seed ^ index) + codec.offset(codePoint));
            ++index;
         }

         builder.append(new String(codePoints, 0, index));
      } else {
         builder.append(CipherReflectionUtil.decodeStringWithKeys("", (short)(KeyProviderB.getKey() ^ 0xffff9b49), (short)(KeyProviderB.getKey() ^ 0xffffdc26)));
      }
   }

   @Override
   public int stripOffset(int value) {
      // Example: 10042 becomes 42, while 9999 is returned unchanged.
      return value < 10000 ? value : value - 10000;
   }
}
