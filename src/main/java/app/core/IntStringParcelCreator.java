/*
 * Rebuilds a ServiceName from a parcel of tagged fields. It reads where the object ends, then
 * reads headers until that position: tag 1 is the int id, tag 2 the string name, and any other tag
 * is skipped. Missing fields stay 0 and null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntStringParcelCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel in) {
      int end = ParcelReader.readObjectEnd(in);
      int serviceId = 0;
      String displayName = null;

      while(in.dataPosition() < end) {
         int header = ParcelReader.readInt(in);
         switch(ParcelReader.getTypeTag(header)) {
         case 1:
            serviceId = ParcelReader.readIntValue(in, header);
            break;
         case 2:
            displayName = ParcelReader.readString(in, header);
            break;
         default:
            ParcelReader.skipField(in, header);
         }
      }

      // The read position must land exactly on the recorded end once the loop stops.
      ParcelReader.assertAtPosition(in, end);
      return new ServiceName(serviceId, displayName);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ServiceName[size];
   }
}
