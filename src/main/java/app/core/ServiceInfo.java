/*
 * Parcelable record of a priority, an array of BeaconRecord services and an optional names array.
 * The constructor indexes the services by identifier in a sorted TreeMap and sorts names in place;
 * equality compares priority, that map and the names, while ordering uses priority alone. toString
 * assembles its text from several keyed character transforms, and writeToParcel writes fields 2 to
 * 4 inside a header.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class ServiceInfo extends AbstractSafeParcelable implements Comparable {

   public static final Parcelable.Creator<ServiceInfo> CREATOR = new ServiceInfoCreator();

   /**
    * A TreeMap keeps entries ordered by identifier; a repeated identifier keeps only the last
    * record put for it.
    */
   public final Map<String, BeaconRecord> servicesByName;
   public final String[] names;
   public final int priority;
   /**
    * Kept exactly as given for parceling, so it can hold more entries than the map when
    * identifiers repeat.
    */
   public final BeaconRecord[] services;

   public ServiceInfo(int priority, BeaconRecord[] services, String[] names) {
      this.priority = priority;
      this.services = services;
      this.servicesByName = new TreeMap<>();
      BeaconRecord[] serviceArray = services;
      // services must be non-null, since its length is read with no check.
      int count = services.length;

      for(int index = 0; index < count; ++index) {
         BeaconRecord service = serviceArray[index];
         this.servicesByName.put(service.identifier, service);
      }

      this.names = names;
      if(names != null) {
         // Sorting the caller's array in place lets equals compare names with Arrays.equals no
         // matter what order they were passed in.
         Arrays.sort(names);
      }

   }

   public int compareTo(Object o) {
      ServiceInfo other = (ServiceInfo)o;
      // Lower priority sorts first: priorities 2 and 5 give -3.
      return this.priority - other.priority;
   }

   public boolean equals(Object o) {
      if(o instanceof ServiceInfo) {
         ServiceInfo other = (ServiceInfo)o;
         // The services array is not compared directly; only the map built from it is.
         return this.priority == other.priority && ObjectHashHelper.equal(this.servicesByName, other.servicesByName) && Arrays.equals(this.names, other.names);
      } else {
         return false;
      }
   }

   public String toString() {
      // decode the text placed before the priority
      short prefixKey = (short)(SecureRandomSource2.getFallbackInt() ^ 0x6ae);
      int[] prefixCodes = new int["".length()];
      CharCursor prefixCursor = new CharCursor("");
      int prefixCount = 0;
      while(prefixCursor.hasMore()) {
         int ch = prefixCursor.nextChar();
         CharMapper mapper = CharMapper.forChar(ch);
         // Each code point is shifted down by three times the key plus its index.
         prefixCodes[prefixCount] = mapper.fromCode(mapper.toCode(ch) - (prefixKey + prefixKey + prefixKey + prefixCount));
         prefixCount++;
      }
      StringBuilder sb = new StringBuilder(new String(prefixCodes, 0, prefixCount)).append(this.priority);

      short spacerKey = (short)(KeyProviderB.nextKey() ^ 0xffffb090);
      int[] spacerCodes = new int["".length()];
      CharCursor spacerCursor = new CharCursor("");
      int spacerCount = 0;
      while(spacerCursor.hasMore()) {
         int ch = spacerCursor.nextChar();
         CharMapper mapper = CharMapper.forChar(ch);
         int code = mapper.toCode(ch);
         short[] table = KeyTable.VALUES;
         // The shift is a table entry XORed with (spacerKey + index), the table index wrapping by
         // the table length.
         spacerCodes[spacerCount] = mapper.fromCode(code - (table[spacerCount % table.length] ^ spacerKey + spacerCount));
         spacerCount++;
      }
      // The spacer is kept in a variable because it follows every service, every name and the
      // spacing text.
      String spacer = new String(spacerCodes, 0, spacerCount);
      sb.append(spacer);

      short delimiterShift = (short)(SeedState.getSeed() ^ 0xffffa0e7);
      short delimiterOffset = (short)(SeedState.getSeed() ^ 0xffffde40);
      int[] delimiterCodes = new int["".length()];
      CharCursor delimiterCursor = new CharCursor("");
      int delimiterCount = 0;
      while(delimiterCursor.hasMore()) {
         int ch = delimiterCursor.nextChar();
         CharMapper mapper = CharMapper.forChar(ch);
         // Each code point is shifted down by delimiterShift plus its index, then up by
         // delimiterOffset.
         delimiterCodes[delimiterCount] = mapper.fromCode(mapper.toCode(ch) - (delimiterShift + delimiterCount) + delimiterOffset);
         delimiterCount++;
      }
      String delimiter = new String(delimiterCodes, 0, delimiterCount);
      sb.append(delimiter);
      // Services are appended in identifier order because the values come from the TreeMap.
      Iterator iterator = this.servicesByName.values().iterator();

      while(iterator.hasNext()) {
         Object service = iterator.next();
         sb.append(service).append(spacer);
      }

      // spacing is decoded once and reused after the services and twice at the very end.
      String spacing = Utils2.decodeSum("", (short)(KeyProviderB.nextKey() ^ 0xffffd9fa), (short)(KeyProviderB.nextKey() ^ 0xffff994c));
      sb.append(spacing).append(spacer);
      sb.append(delimiter);
      // A null names array takes the else branch; an empty one appends nothing between the
      // delimiter and the closing spacing.
      if(this.names != null) {
         String[] list = this.names;
         int length = list.length;

         for(int index = 0; index < length; ++index) {
            String name = list[index];
            sb.append(name).append(spacer);
         }
      } else {
         // decode the placeholder used when there are no names
         short fallbackKey = (short)(SeedState.getSeed() ^ 0xffffc095);
         int[] fallbackCodes = new int["".length()];
         CharCursor fallbackCursor = new CharCursor("");
         int fallbackCount = 0;
         while(fallbackCursor.hasMore()) {
            int ch = fallbackCursor.nextChar();
            CharMapper mapper = CharMapper.forChar(ch);
            int code = mapper.toCode(ch);
            short[] table = KeyTable.VALUES;
            // Here the shift is added rather than subtracted: a table entry XORed with (twice the
            // key plus the index).
            fallbackCodes[fallbackCount] = mapper.fromCode((table[fallbackCount % table.length] ^ fallbackKey + fallbackKey + fallbackCount) + code);
            fallbackCount++;
         }
         sb.append(new String(fallbackCodes, 0, fallbackCount));
      }

      return sb.append(spacing).append(spacing).toString();
   }

   public void writeToParcel(Parcel dest, int flags) {
      // beginHeader returns a position that endHeader needs to close the block, so every field
      // write must sit between the two calls.
      int header = ParcelWriter2.beginHeader(dest);
      ParcelWriter2.writeInt(dest, 2, this.priority);
      // Writes the original services array rather than the map, so records with repeated
      // identifiers are all kept in the parcel.
      ParcelWriter2.writeTypedArray(dest, 3, this.services, flags, false);
      ParcelWriter2.writeStringArray(dest, 4, this.names, false);
      ParcelWriter2.endHeader(dest, header);
   }
}
