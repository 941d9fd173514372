/*
 * Rebuilds a ParcelableState2 from a parcel written as tagged fields. Each field header's tag
 * picks which local gets filled, and unknown tags are skipped. Fields absent from the parcel keep
 * their defaults of null, false or zero.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class DataParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = ParcelReader.readObjectEnd(parcel);
      int intValue = 0;
      ConfigParcelable config = null;
      int[] intValues = null;
      boolean secondFlag = false;
      boolean firstFlag = false;

      // readObjectEnd gives the offset where this object's fields stop, so the loop reads headers
      // until the parcel position reaches it.
      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readInt(parcel);
         int tag = ParcelReader.getTypeTag(header);
         if (tag != 1) {
            if (tag != 2) {
               if (tag != 3) {
                  if (tag != 4) {
                     if (tag != 5) {
                        // Skipping unknown tags keeps parcels that carry extra fields readable.
                        ParcelReader.skipField(parcel, header);
                     } else {
                        intValue = ParcelReader.readIntValue(parcel, header);
                     }
                  } else {
                     intValues = ParcelReader.readIntArray(parcel, header);
                  }
               } else {
                  secondFlag = ParcelReader.readBoolean(parcel, header);
               }
            } else {
               firstFlag = ParcelReader.readBoolean(parcel, header);
            }
         } else {
            config = ParcelReader.readParcelable(parcel, header, ConfigParcelable.CREATOR);
         }
      }

      // Checks that reading ended exactly at the recorded end before the object is built; tag 2
      // becomes the first flag and tag 3 the second.
      ParcelReader.assertAtPosition(parcel, end);
      return new ParcelableState2(config, firstFlag, secondFlag, intValues, intValue);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ParcelableState2[size];
   }
}
