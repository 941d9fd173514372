/*
 * Immutable pair of two longs that can be sent in a Parcel. writeToParcel writes first and then
 * second, so the reading side in CREATOR has to read them in that same order. equals and hashCode
 * both compare both fields, keeping equal pairs equal in hash.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class LongPair implements Parcelable {
   public static final Parcelable.Creator<LongPair> CREATOR = new KdParcelCreator();
   public final long first;
   public final long second;

   public LongPair(long first, long second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public boolean equals(Object o) {
      boolean equal = true;
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         LongPair that = (LongPair)o;
         if (this.first != that.first) {
            equal = false;
         } else if (this.second != that.second) {
            equal = false;
         }

         return equal;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      long result = this.first;
      // Folds the 64-bit value into 32 bits by XOR-ing its high and low halves; for example, first
      // = 1L << 32 gives 1.
      int firstHash = (int)(result ^ result >>> 32);
      result = this.second;
      // The two halves are combined as 31 * h1 + h2, so the pair (1, 2) hashes to 33.
      return firstHash * 31 + (int)(result ^ result >>> 32);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      short key = (short)(RandomSource.nextInt2() ^ 15016);
      short step = (short)(RandomSource.nextInt2() ^ 22598);
      int[] decoded = new int["".length()];
      Knapsack cursor = new Knapsack("");
      int index = 0;

      while(cursor.hasMore()) {
         int codePoint = cursor.next();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         decoded[index] = codec.transform(codec.offsetOf(codePoint) + (key ^ index * step));
         ++index;
      }

      // The text is a prefix, then first, then a separator, then second, then a closing brace.
      return builder.append(new String(decoded, 0, index)).append(this.first).append(ReflectionUtil.decodeString("", (short)(KeyProviderI.nextKey() ^ 0xffffc95b))).append(this.second).append('}').toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int i) {
      parcel.writeLong(this.first);
      parcel.writeLong(this.second);
   }

   @Override
   public int describeContents() {
      // The pair holds no file descriptors, so there are no special contents to report.
      return 0;
   }
}
