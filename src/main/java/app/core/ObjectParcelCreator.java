/*
 * Parcelable creator that rebuilds ObjectReference instances through their Parcel constructor and
 * allocates typed arrays of them.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ObjectParcelCreator implements Parcelable.Creator<ObjectReference> {
  @Override
  public ObjectReference createFromParcel(Parcel in) {
    return new ObjectReference(in);
  }

  @Override
  public ObjectReference[] newArray(int size) {
    return new ObjectReference[size];
  }
}
