package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Parcelable value holding a non-null region, a non-null kind and a list of sessions. Both
 * required fields are checked in the constructor. equals and hashCode use only the region and the
 * kind. writeToParcel writes all three fields in a fixed order.
 */
public class ItemGroup implements Parcelable {
   public static final Parcelable.Creator<ItemGroup> CREATOR = new ItemGroupCreator();
   public final Region2 primary;
   public final GroupKind secondary;
   public final List<ParcelableSession> items;

   public ItemGroup(Region2 region, GroupKind kind, Collection<ParcelableSession> collection) {
      short seed = (short)(KeyProviderI.getKey() ^ 0xffffd7f6);
      int[] chars = new int["".length()];
      CodePointCursor cursor = new CodePointCursor("");
      int length = 0;
      while (cursor.hasNext()) {
         int codePoint = cursor.next();
         CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
         // Each character is the input value plus three times the seed plus the position. The
         // result is the null-check message for region.
         chars[length] = codec.toCodePoint(seed + seed + seed + length + codec.toValue(codePoint));
         length++;
      }

      // Throws when region is null, with the message built above.
      this.primary = Preconditions6.checkNotNull(region, new String(chars, 0, length));
      short seed2 = (short)(SeedState.getSeed() ^ 0xffffc12b);
      short offset = (short)(SeedState.getSeed() ^ 0xffff83d1);
      int[] chars2 = new int["".length()];
      CodePointCursor cursor2 = new CodePointCursor("");
      int length2 = 0;
      while (cursor2.hasNext()) {
         int codePoint = cursor2.next();
         CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
         // Each character is seed2 plus the position plus the input value, minus offset.
         chars2[length2] = codec.toCodePoint(seed2 + length2 + codec.toValue(codePoint) - offset);
         length2++;
      }

      this.secondary = Preconditions6.checkNotNull(kind, new String(chars2, 0, length2));
      // The list is copied, so later changes to the caller's collection do not reach this object.
      // A null collection makes the ArrayList constructor throw.
      this.items = new ArrayList<>(collection);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other != null && this.getClass() == other.getClass()) {
            GroupKind kind = this.secondary;
            ItemGroup group = (ItemGroup)other;
            // The kind is compared by identity and the region by equals. items is ignored, so
            // groups with different sessions can still be equal.
            if (kind == group.secondary && this.primary.equals(group.primary)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public int hashCode() {
      // Consistent with equals because items is excluded. For example, hashes 10 and 3 give 10 *
      // 31 + 3 = 313.
      return this.primary.hashCode() * 31 + this.secondary.hashCode();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      short seed = (short)(SecureRandomSource2.getFallbackInt() ^ 0x4754);
      int[] chars = new int["".length()];
      CodePointCursor cursor = new CodePointCursor("");
      int length = 0;
      while (cursor.hasNext()) {
         int codePoint = cursor.next();
         CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
         // Each character is the input value minus twice the seed minus the position. It forms the
         // prefix text before the region.
         chars[length] = codec.toCodePoint(codec.toValue(codePoint) - (seed + seed + length));
         length++;
      }

      // Prints the prefix, the region, a separator, the kind, another separator, then the item
      // list, and closes with a brace.
      return builder.append(new String(chars, 0, length)).append(this.primary)
         .append(StringCodec.decodeWithKeys("", (short)(KeySource.key() ^ 0xfffff40d), (short)(KeySource.key() ^ 0xffffcaeb)))
         .append(this.secondary)
         .append(CipherReflectionUtil.decodeStringWithSeed("", (short)(RandomState.getSeed() ^ 0x6424)))
         .append(this.items).append('}').toString();
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // The field order is region, kind ordinal, then list, and a reader must follow the same
      // order. Because the kind is stored by ordinal, reordering its constants changes how
      // existing parcels decode.
      parcel.writeParcelable(this.primary, flags);
      parcel.writeInt(this.secondary.ordinal());
      parcel.writeList(this.items);
   }

   @Override
   public int describeContents() {
      // 0 means no file descriptors are written.
      return 0;
   }
}
