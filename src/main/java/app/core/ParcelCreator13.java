/*
 * Parcel creator for SavedState: both createFromParcel overloads build the state from the parcel,
 * one of them also passing the class loader, and newArray returns a typed array.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Creates instances of {@link SavedState}. */
public class ParcelCreator13 implements Parcelable.ClassLoaderCreator<SavedState> {

  @Override
  public SavedState createFromParcel(Parcel in, ClassLoader loader) {
    return new SavedState(in, loader);
  }

  @Override
  public SavedState createFromParcel(Parcel in) {
    return new SavedState(in);
  }

  @Override
  public SavedState[] newArray(int size) {
    return new SavedState[size];
  }
}
