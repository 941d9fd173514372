/*
 * Rebuilds a ScanRecord3 from a Parcel laid out as a run of tagged fields. It reads where the
 * object ends, then reads field headers until the parcel position reaches that end, storing each
 * known type tag's value and skipping the rest. Fields absent from the parcel stay null in the
 * record, and a tag that appears twice keeps its last value.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator9 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // end is the absolute parcel position where this object's data stops, so the loop reads only
      // this object's fields.
      int end = ParcelReader.readObjectEnd(parcel);
      String text = null;
      byte[] bytes = null;
      byte[][] firstArrays = null;
      byte[][] secondArrays = null;
      byte[][] thirdArrays = null;
      byte[][] fourthArrays = null;
      int[] ints = null;
      byte[][] lastArrays = null;

      while(parcel.dataPosition() < end) {
         int header = ParcelReader.readInt(parcel);
         switch (ParcelReader.getTypeTag(header)) {
            case 2:
               text = ParcelReader.readString(parcel, header);
               break;
            case 3:
               bytes = ParcelReader.readByteArray(parcel, header);
               break;
            case 4:
               firstArrays = ParcelReader.readByteArrayArray(parcel, header);
               break;
            case 5:
               secondArrays = ParcelReader.readByteArrayArray(parcel, header);
               break;
            case 6:
               thirdArrays = ParcelReader.readByteArrayArray(parcel, header);
               break;
            case 7:
               fourthArrays = ParcelReader.readByteArrayArray(parcel, header);
               break;
            case 8:
               ints = ParcelReader.readIntArray(parcel, header);
               break;
            case 9:
               lastArrays = ParcelReader.readByteArrayArray(parcel, header);
               break;
            default:
               // Unknown tags are skipped, so a parcel with extra fields still reads.
               ParcelReader.skipField(parcel, header);
         }
      }

      // Checks that reading stopped exactly at end.
      ParcelReader.assertAtPosition(parcel, end);
      return new ScanRecord3(text, bytes, firstArrays, secondArrays, thirdArrays, fourthArrays, ints, lastArrays);
   }
   @Override
   public final Object[] newArray(int size) {
      return new ScanRecord3[size];
   }
}
