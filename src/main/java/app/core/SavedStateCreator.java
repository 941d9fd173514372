package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SavedStateData from a Parcel. The form without a loader passes a null ClassLoader.
 */
public class SavedStateCreator
  implements Parcelable.ClassLoaderCreator<SavedStateData>
{
  public SavedStateData createFromParcel(Parcel in, ClassLoader loader)
  {
    return new SavedStateData(in, loader);
  }
  
  public SavedStateData createFromParcel(Parcel in)
  {
    return new SavedStateData(in, null);
  }
  
  public SavedStateData[] newArray(int size)
  {
    // Every slot of the returned array starts as null.
    return new SavedStateData[size];
  }
}
