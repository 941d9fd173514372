/*
 * Stores headers as one flat array that alternates name and value, so pair i sits at indexes 2i
 * and 2i+1. The of factories clone or collect the input, trim it and validate every name and value
 * before building. The constructors take the array or builder list as given. Lookups compare names
 * ignoring case: get returns the last match, while values and toMultimap gather every match in
 * order. newBuilder copies the pairs back into a HeaderList for editing.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.annotation.Nullable;

public final class Headers {
   /**
    * Name at each even index, its value at the next odd index; of() rejects odd lengths before
    * building.
    */
   public final String[] namesAndValues;

   public Headers(HeaderList builder) {
      // Copies the builder's list into a new array, so later edits to the builder do not reach
      // this instance.
      this.namesAndValues = builder.headers.toArray(new String[builder.headers.size()]);
   }

   public Headers(String[] namesAndValues) {
      // Keeps the caller's array itself, with no copy or check; of(String...) clones and validates
      // before calling this.
      this.namesAndValues = namesAndValues;
   }

   @Nullable
   public String get(String name) {
      // getFromArray scans from the end, so with duplicate names the last value wins; null when
      // the name is absent.
      return getFromArray(this.namesAndValues, name);
   }

   @Nullable
   public Date getDate(String name) {
      String value = this.get(name);
      // A missing header gives null; otherwise the result is whatever DateHelper.parseDate returns
      // for the text.
      return value != null ? DateHelper.parseDate(value) : null;
   }

   public int size() {
      // Counts pairs: an array of 6 entries gives 3 headers.
      return this.namesAndValues.length / 2;
   }

   public String name(int index) {
      return this.namesAndValues[index * 2];
   }

   public String value(int index) {
      return this.namesAndValues[index * 2 + 1];
   }

   public Set<String> names() {
      // The case-insensitive TreeSet merges names that differ only in case, such as "Accept" and
      // "accept", keeping the first spelling added, and returns them sorted.
      TreeSet result = new TreeSet(String.CASE_INSENSITIVE_ORDER);
      int i = 0;

      for(int count = this.size(); i < count; ++i) {
         result.add(this.name(i));
      }

      return Collections.unmodifiableSet(result);
   }

   public List<String> values(String name) {
      // The list is created on the first match only, so a name with no match allocates nothing and
      // yields the shared empty list.
      Object result = null;
      int i = 0;

      for(int count = this.size(); i < count; ++i) {
         if (name.equalsIgnoreCase(this.name(i))) {
            if (result == null) {
               result = new ArrayList(2);
            }

            ((List)result).add(this.value(i));
         }
      }

      return (List)(result != null ? Collections.unmodifiableList((List)result) : Collections.emptyList());
   }

   public long byteCount() {
      // Starts at two per array entry, then adds each string's length; for {"a", "bc"} that is 4 +
      // 1 + 2 = 7.
      long result = (long)(this.namesAndValues.length * 2);

      for(int i = 0; i < this.namesAndValues.length; ++i) {
         result += (long)this.namesAndValues[i].length();
      }

      return result;
   }

   public HeaderList newBuilder() {
      HeaderList result = new HeaderList();
      // Copies every entry in order, so duplicates and ordering survive in the builder.
      Collections.addAll(result.headers, this.namesAndValues);
      return result;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      // Equality is exact and order-sensitive: the same pairs in another order, or names differing
      // only in case, are not equal.
      return other instanceof Headers && Arrays.equals(((Headers)other).namesAndValues, this.namesAndValues);
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(this.namesAndValues);
   }

   @Override
   public String toString() {
      // For each pair, appends the name, the string built by the codes loop, the value and the
      // StringDecoder result, in that order.
      StringBuilder result = new StringBuilder();
      int i = 0;

      for(int count = this.size(); i < count; ++i) {
         short key = (short)(MaskSource.value() ^ 0xfffff136);
         int[] codes = new int["".length()];
         CodePointReader reader = new CodePointReader("");
         int length = 0;
         while (reader.hasNext()) {
            int point = reader.next();
            CharCodec codec = CharCodec.of(point);
            codes[length] = codec.encode(codec.decode(point) - (key ^ length));
            ++length;
         }

         result.append(this.name(i)).append(new String(codes, 0, length)).append(this.value(i)).append(StringDecoder.decode("", (short)(KeySource.value() ^ 0x2702), (short)(KeySource.value() ^ 0x5e52)));
      }

      return result.toString();
   }

   public Map<String, List<String>> toMultimap() {
      // Names are lowercased with Locale.US, so keys come out lower case whatever the device
      // locale; names differing in case share one list.
      TreeMap result = new TreeMap(String.CASE_INSENSITIVE_ORDER);
      int i = 0;

      for(int count = this.size(); i < count; ++i) {
         String name = this.name(i).toLowerCase(Locale.US);
         List values = (List)result.get(name);
         if (values == null) {
            values = new ArrayList(2);
            result.put(name, values);
         }

         ((List)values).add(this.value(i));
      }

      // The map and its lists are newly built and mutable, and changes to them do not touch this
      // object.
      return result;
   }

   public static String getFromArray(String[] namesAndValues, String name) {
      // Steps back over name slots two at a time, so the latest duplicate is found first; for
      // {"a","1","A","2"} and "a" it returns "2".
      for(int i = namesAndValues.length - 2; i >= 0; i -= 2) {
         if (name.equalsIgnoreCase(namesAndValues[i])) {
            return namesAndValues[i + 1];
         }
      }

      return null;
   }

   /**
    * Rejects a null array, an odd count and any null entry, trims every entry, then checks each
    * name and value.
    */
   public static Headers of(String... namesAndValues) {
      short seed = (short)(OffsetSource.value() ^ 0x6c5);
      short shift = (short)(OffsetSource.value() ^ 0x281);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext()) {
         int point = reader.next();
         CharCodec codec = CharCodec.of(point);
         codes[length] = codec.encode(seed + length + codec.decode(point) - shift);
         ++length;
      }

      Objects.requireNonNull(namesAndValues, new String(codes, 0, length));
      // An odd count leaves a name without a value, e.g. of("a", "1", "b").
      if (namesAndValues.length % 2 != 0) {
         short key = (short)(KeySource.value() ^ 0x6ba5);
         short factor = (short)(KeySource.value() ^ 0x6571);
         int[] oddCodes = new int["".length()];
         CodePointReader oddReader = new CodePointReader("");
         int oddLength = 0;
         while (oddReader.hasNext()) {
            int point = oddReader.next();
            CharCodec codec = CharCodec.of(point);
            oddCodes[oddLength] = codec.encode(codec.decode(point) - (oddLength * factor ^ key));
            ++oddLength;
         }

         throw new IllegalArgumentException(new String(oddCodes, 0, oddLength));
      } else {
         // Cloning first means trimming never alters the caller's array.
         String[] result = (String[])namesAndValues.clone();

         for(int i = 0; i < result.length; ++i) {
            // Any null name or value aborts here, before validation, so the null check inside
            // checkName is not reached from this method.
            if (result[i] == null) {
               short key = (short)(ShiftSource.value() ^ 0xffff800e);
               int[] nullCodes = new int["".length()];
               CodePointReader nullReader = new CodePointReader("");
               int nullLength = 0;
               while (nullReader.hasNext()) {
                  int point = nullReader.next();
                  CharCodec codec = CharCodec.of(point);
                  nullCodes[nullLength] = codec.encode(codec.decode(point) - (key + key + nullLength));
                  ++nullLength;
               }

               throw new IllegalArgumentException(new String(nullCodes, 0, nullLength));
            }

            // Surrounding whitespace is accepted in input but never stored, and validation sees
            // the trimmed text.
            result[i] = result[i].trim();
         }

         // This second pass runs only after every entry is trimmed and known to be non-null; i
         // steps by two so each name is checked with its value.
         for(int i = 0; i < result.length; i += 2) {
            String name = result[i];
            String value = result[i + 1];
            checkName(name);
            checkValue(value, name);
         }

         return new Headers(result);
      }
   }

   /**
    * Applies the same rules to a map: a null map, key or value is rejected, and each name and
    * value is trimmed and checked. Pair order follows the map's iteration order.
    */
   public static Headers of(Map<String, String> headers) {
      short seed = (short)(SaltSource.value() ^ 0x504c);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext()) {
         int point = reader.next();
         CharCodec codec = CharCodec.of(point);
         codes[length] = codec.encode(seed + length + codec.decode(point));
         ++length;
      }

      Objects.requireNonNull(headers, new String(codes, 0, length));
      // Sized for every entry up front; i tracks the next free name slot.
      String[] namesAndValues = new String[headers.size() * 2];
      int i = 0;

      for(Map.Entry<String, String> header : headers.entrySet()) {
         if (header.getKey() == null || header.getValue() == null) {
            throw new IllegalArgumentException(TextDecoder.decode("", (short)(KeySource.value() ^ 0x5c09)));
         }

         String name = header.getKey().trim();
         String value = header.getValue().trim();
         checkName(name);
         checkValue(value, name);
         namesAndValues[i] = name;
         namesAndValues[i + 1] = value;
         i += 2;
      }

      return new Headers(namesAndValues);
   }

   /**
    * A name must be non-null, non-empty and use only chars 33 to 126, so a space, control chars
    * and non-ASCII such as 'é' are rejected.
    */
   public static void checkName(String name) {
      Objects.requireNonNull(name, CharDecoder.decode("", (short)(KeySource.value() ^ 0x20cc), (short)(KeySource.value() ^ 0x1b4f)));
      if (name.isEmpty()) {
         throw new IllegalArgumentException(SymbolDecoder.decode("", (short)(SaltSource.value() ^ 0x10b7)));
      } else {
         int i = 0;

         for(int count = name.length(); i < count; ++i) {
            char c = name.charAt(i);
            if (c <= ' ' || c >= 127) {
               short key = (short)(SeedSource.value() ^ 0xffffde8a);
               int[] codes = new int["".length()];
               CodePointReader reader = new CodePointReader("");
               int length = 0;
               while (reader.hasNext()) {
                  int point = reader.next();
                  CharCodec codec = CharCodec.of(point);
                  codes[length] = codec.encode(codec.decode(point) - (key + key + key + length));
                  ++length;
               }

               // The formatted message receives the bad char's code, its index and the whole name.
               throw new IllegalArgumentException(ByteCounts.format(new String(codes, 0, length), new Object[]{(int)c, i, name}));
            }
         }

      }
   }

   /**
    * An empty value passes; each char must lie in 32 to 126 or be a tab, so a newline (10) or 'é'
    * (233) is rejected. A null value throws NullPointerException whose message includes the name.
    */
   public static void checkValue(String value, String name) {
      if (value != null) {
         int i = 0;

         for(int count = value.length(); i < count; ++i) {
            char c = value.charAt(i);
            if ((c <= 31 || c >= 127) && c != '\t') {
               // The formatted message receives the char code, its index, the name and the whole
               // value.
               throw new IllegalArgumentException(ByteCounts.format(GlyphDecoder.decode("", (short)(PadSource.value() ^ 0xffffb517), (short)(PadSource.value() ^ 0xffffa6c6)), new Object[]{(int)c, i, name, value}));
            }
         }

      } else {
         short seed = (short)(MaskSource.value() ^ 0xffffce64);
         short offset = (short)(MaskSource.value() ^ 0xffffe25f);
         int[] codes = new int["".length()];
         CodePointReader reader = new CodePointReader("");
         int length = 0;
         while (reader.hasNext()) {
            int point = reader.next();
            CharCodec codec = CharCodec.of(point);
            codes[length] = codec.encode(seed + length + codec.decode(point) + offset);
            ++length;
         }

         short key = (short)(XorSource.value() ^ 0x6252);
         int[] suffixCodes = new int["".length()];
         CodePointReader suffixReader = new CodePointReader("");
         int suffixLength = 0;
         while (suffixReader.hasNext()) {
            int point = suffixReader.next();
            CharCodec codec = CharCodec.of(point);
            int decoded = codec.decode(point);
            short[] keys = KeyTable.keys;
            suffixCodes[suffixLength] = codec.encode((keys[suffixLength % keys.length] ^ key + key + suffixLength) + decoded);
            ++suffixLength;
         }

         // The message joins the string from the first loop, the header name and the string from
         // the second loop.
         throw new NullPointerException(new StringBuilder().append(new String(codes, 0, length)).append(name).append(new String(suffixCodes, 0, suffixLength)).toString());
      }
   }
}
