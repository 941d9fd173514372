/*
 * Parcelable value holding a level, two scale factors and flags. writeToParcel writes them as
 * fields 1 to 4 inside an object header. CREATOR, a TimingCreator, rebuilds instances.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultState extends AbstractSafeParcelable {

  public final int level;
  public final float scaleX;
  public final float scaleY;
  public final int flags;

  public static final Parcelable.Creator<ResultState> CREATOR = new TimingCreator();

  public ResultState(int level, float scaleX, float scaleY, int flags) {
    this.level = level;
    this.scaleX = scaleX;
    this.scaleY = scaleY;
    this.flags = flags;
  }


  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int start = ParcelWriter2.beginObjectHeader(dest);
    ParcelWriter2.writeInt(dest, 1, level);
    ParcelWriter2.writeFloat(dest, 2, scaleX);
    ParcelWriter2.writeFloat(dest, 3, scaleY);
    // this.flags is required here because the parameter named flags shadows the field.
    ParcelWriter2.writeInt(dest, 4, this.flags);
    ParcelWriter2.finishObjectHeader(dest, start);
  }
}
