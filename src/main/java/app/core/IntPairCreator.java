/*
 * Rebuilds IntPair values from a parcel by reading two ints, first then second, in the order they
 * were written.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class IntPairCreator implements Parcelable.Creator<IntPair> {
  @Override
  public IntPair createFromParcel(Parcel in) {
    return IntPair.of(in.readInt(), in.readInt());
  }
  
  @Override
  public IntPair[] newArray(int size) {
    return new IntPair[size];
  }
}
