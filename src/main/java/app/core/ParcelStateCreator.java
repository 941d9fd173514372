/*
 * Creates ParcelState objects from a Parcel; the overload without a loader passes null, and
 * newArray returns a sized array of nulls.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelStateCreator implements Parcelable.ClassLoaderCreator<ParcelState> {
   @Override
   public ParcelState createFromParcel(Parcel in, ClassLoader loader) {
      return new ParcelState(in, loader);
   }

   @Override
   public ParcelState createFromParcel(Parcel in) {
      return new ParcelState(in, (ClassLoader)null);
   }

   @Override
   public ParcelState[] newArray(int size) {
      return new ParcelState[size];
   }
}
