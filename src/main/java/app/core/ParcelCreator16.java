/*
 * Rebuilds SavedViewState objects from a Parcel, passing along the class loader when the platform
 * supplies one and null when it does not.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Creator that allows classloader to be specified. */
public class ParcelCreator16 implements Parcelable.ClassLoaderCreator<SavedViewState> {

  @Override
  public SavedViewState createFromParcel(Parcel in, ClassLoader loader) {
    return new SavedViewState(in, loader);
  }

  @Override
  public SavedViewState createFromParcel(Parcel in) {
    return new SavedViewState(in, null);
  }

  @Override
  public SavedViewState[] newArray(int size) {
    // Returns an array of the requested length with every slot null.
    return new SavedViewState[size];
  }
}
