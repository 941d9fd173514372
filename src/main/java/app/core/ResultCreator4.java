/*
 * Rebuilds VersionedName objects from a Parcel by reading tagged fields up to the object's
 * recorded end position and then checking that reading stopped exactly there; newArray supplies
 * typed VersionedName arrays.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator4 implements Parcelable.Creator {
   @Override
   public final Object[] newArray(int size) {
      return new VersionedName[size];
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readObjectEnd(parcel);
      int version = 0;
      String name = null;
      // These defaults remain when the parcel omits a field: version 0, name null and feature -1.
      long feature = -1L;

      while(parcel.dataPosition() < end) {
         int field = ParcelReader.readInt(parcel);
         // Tag 1 is the name, 2 the version and 3 the feature. Unknown tags are skipped so reading
         // continues, and if a tag repeats, the later value wins.
         switch(ParcelReader.getTypeTag(field)) {
         case 1:
            name = ParcelReader.readString(parcel, field);
            break;
         case 2:
            version = ParcelReader.readIntValue(parcel, field);
            break;
         case 3:
            feature = ParcelReader.readLong(parcel, field);
            break;
         default:
            ParcelReader.skipField(parcel, field);
         }
      }

      ParcelReader.assertAtPosition(parcel, end);
      return new VersionedName(name, version, feature);
   }
}
