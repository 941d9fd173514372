/*
 * Parcelable wrapper around one int, written as field 1 inside an object header.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public final class ParcelableInt extends AbstractSafeParcelable {
  public final int value;

  public ParcelableInt(int value) {
    this.value = value;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // endObjectHeader takes the position returned by beginObjectHeader, so the two calls must
    // bracket every field write.
    int begin = ParcelWriter2.beginObjectHeader(dest);
    ParcelWriter2.writeInt(dest, 1, value);
    ParcelWriter2.endObjectHeader(dest, begin);
  }

  public static final Parcelable.Creator<ParcelableInt> CREATOR = new ValueCreator();
}
