/*
 * Parcelable creator for ParcelData that passes the Parcel to ParcelData's constructor, and that
 * allocates arrays of the requested length with null slots.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelDataCreator
  implements Parcelable.Creator<ParcelData>
{
  public ParcelData createFromParcel(Parcel paramParcel)
  {
    return new ParcelData(paramParcel);
  }

  public ParcelData[] newArray(int paramInt)
  {
    return new ParcelData[paramInt];
  }
}
