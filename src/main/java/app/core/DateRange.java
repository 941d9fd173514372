/*
 * Holds an inclusive range of IntPair periods with an optional anchor inside it, a unit entry and
 * a day-of-week value, and travels between components as a Parcelable. The five-argument
 * constructor checks all arguments and derives the span counts. Queries clamp periods into the
 * range or test a time against it. equals, hashCode and writeToParcel all cover the same five
 * fields, while the derived spans are left out.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.util.ObjectsCompat;

import java.util.Arrays;
import java.util.Objects;

public final class DateRange implements Parcelable {
   public static final Creator<DateRange> CREATOR = new DateRangeCreator();
   public final IntPair start;
   public final IntPair end;
   /**
    * anchor is the only mutable field; it takes part in equals and hashCode, so changing it alters
    * the hash of a range already stored in a hash-based collection.
    */
   public IntPair anchor;
   public final int dayOfWeek;
   public final TimedEntry unit;
   public final int spanUnits;
   public final int spanYears;

   /**
    * The creator argument is ignored; this form only forwards to the checking constructor.
    */
   public DateRange(IntPair start, IntPair end, TimedEntry unit, IntPair anchor, int dayOfWeek, DateRangeCreator creator) {
      this(start, end, unit, anchor, dayOfWeek);
   }

   public static TimedEntry unitOf(DateRange range) {
      return range.unit;
   }

   public static int dayOfWeekOf(DateRange range) {
      return range.dayOfWeek;
   }

   public static IntPair startOf(DateRange range) {
      return range.start;
   }

   public static IntPair endOf(DateRange range) {
      return range.end;
   }

   public static IntPair anchorOf(DateRange range) {
      return range.anchor;
   }

   /**
    * start, end and unit must be non-null, and anchor may be null. A non-null anchor must satisfy
    * start ≤ anchor ≤ end. dayOfWeek must lie from 0 to the provider calendar's maximum for field
    * 7. Any failure throws before the span fields are set.
    */
   public DateRange(IntPair start, IntPair end, TimedEntry unit, IntPair anchor, int dayOfWeek) {
      Objects.requireNonNull(start, TextCipher.decode("", (short)(KeySource.key() ^ 0xffff8f84)));
      short seedA = (short)(SeedState.getSeed() ^ 0xffffae95);
      short seedB = (short)(SeedState.getSeed() ^ 0xffffc829);
      int[] codePoints = new int["".length()];
      CodePointIterator iterator = new CodePointIterator("");
      int index = 0;

      while (iterator.hasNext()) {
         int codePoint = iterator.nextCodePoint();
         CharCodec codec = CharCodec.forCodePoint(codePoint);
         codePoints[index] = codec.toChar(codec.offset(codePoint) - (seedA + index) - seedB);
         ++index;
      }

      Objects.requireNonNull(end, new String(codePoints, 0, index));
      Objects.requireNonNull(unit, Utils2.decodeTriple("", (short)(RandomState.getSeed() ^ 0x7af2)));
      this.start = start;
      this.end = end;
      this.anchor = anchor;
      this.dayOfWeek = dayOfWeek;
      this.unit = unit;
      if (anchor != null && start.compareTo(anchor) > 0) {
         throw new IllegalArgumentException(
            CryptoUtil2.decodeXorString("", (short)(RandomSource.nextInt2() ^ 0x55ba))
         );
      } else if (anchor != null && anchor.compareTo(end) > 0) {
         throw new IllegalArgumentException(
            CipherReflectionUtil.decodeStringWithOffset("", (short)(SeedState.getSeed() ^ 0xffffb89f), (short)(SeedState.getSeed() ^ 0xffff9503))
         );
      } else if (dayOfWeek >= 0 && dayOfWeek <= CalendarProvider.getCalendar().getMaximum(7)) {
         // Both spans count inclusively: if start.year is 10 and end.year is 12, spanYears is 12 -
         // 10 + 1 = 3.
         this.spanUnits = start.unitsUntil(end) + 1;
         this.spanYears = end.year - start.year + 1;
      } else {
         short seedC = (short)(KeyProviderI.getKey() ^ 0xffffc5b4);
         short seedD = (short)(KeyProviderI.getKey() ^ 0xffff9306);
         int[] messageCodePoints = new int["".length()];
         CodePointIterator messageIterator = new CodePointIterator("");
         int messageIndex = 0;

         while (messageIterator.hasNext()) {
            int codePoint = messageIterator.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            messageCodePoints[messageIndex] = codec.toChar(seedC + messageIndex + codec.offset(codePoint) + seedD);
            ++messageIndex;
         }

         throw new IllegalArgumentException(new String(messageCodePoints, 0, messageIndex));
      }
   }

   public boolean containsTime(long time) {
      boolean result;
      // The bounds are the millis of day 1 of the start and of the end's last day, and both ends
      // count as inside.
      if (this.start.millisForDay(1) <= time && time <= this.end.millisForDay(this.end.lastDay)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public TimedEntry getUnit() {
      return this.unit;
   }

   public IntPair getStart() {
      return this.start;
   }

   public IntPair getEnd() {
      return this.end;
   }

   public IntPair getAnchor() {
      return this.anchor;
   }

   public void setAnchor(IntPair anchor) {
      this.anchor = anchor;
   }

   public int getDayOfWeek() {
      return this.dayOfWeek;
   }

   public int getSpanUnits() {
      return this.spanUnits;
   }

   public int getSpanYears() {
      return this.spanYears;
   }

   public int getYearSpan() {
      return this.spanYears;
   }

   /** The month itself if it lies in the range, else the nearer end of the range. */
   public IntPair restrict(IntPair month) {
      if (month.compareTo(this.start) < 0) {
         return this.start;
      }
      return month.compareTo(this.end) > 0 ? this.end : month;
   }

   public long getStartMillis() {
      return this.start.epochMillis;
   }

   public long getEndMillis() {
      return this.end.epochMillis;
   }

   /**
    * Returns null when no anchor is set; otherwise it returns the anchor's epoch millis boxed as a
    * Long.
    */
   public Long getAnchorMillis() {
      Long result;
      if (this.anchor == null) {
         result = null;
      } else {
         result = Long.valueOf(this.anchor.epochMillis);
      }

      return result;
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (!(other instanceof DateRange)) {
         result = false;
      } else {
         DateRange range = (DateRange)other;
         boolean same;
         // The anchor is compared with ObjectsCompat.equals because it may be null; the spans are
         // derived from start and end, so they are not compared.
         if (this.start.equals(range.start) && this.end.equals(range.end) && ObjectsCompat.equals(this.anchor, range.anchor) && this.dayOfWeek == range.dayOfWeek && this.unit.equals(range.unit)) {
            same = true;
         } else {
            same = false;
         }

         result = same;
      }

      return result;
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(new Object[]{this.start, this.end, this.anchor, Integer.valueOf(this.dayOfWeek), this.unit});
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // The creator must read fields back in exactly this order: start, end, anchor, unit, then
      // dayOfWeek. anchor may be written as null, and the derived spans are not written.
      parcel.writeParcelable(this.start, 0);
      parcel.writeParcelable(this.end, 0);
      parcel.writeParcelable(this.anchor, 0);
      parcel.writeParcelable(this.unit, 0);
      parcel.writeInt(this.dayOfWeek);
   }

   /**
    * Gives the same result as restrict.
    */
   public IntPair clamp(IntPair value) {
      if (value.compareTo(this.start) < 0) {
         value = this.start;
      } else if (value.compareTo(this.end) > 0) {
         value = this.end;
      }

      return value;
   }
}
