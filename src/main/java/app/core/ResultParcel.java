/*
 * Parcelable result that holds a kind, flags and an intent. getSession maps the flags to a success
 * or canceled result. writeToParcel writes the three fields under ids 1 to 3. CREATOR is the
 * Parcelable.Creator that Android uses to read instances back.
 */
package app.core;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcel extends AbstractSafeParcelable implements SessionProvider2 {
  public static final Parcelable.Creator<ResultParcel> CREATOR = new ResultParcelCreator();

  public final int kind;
  public int flags;
  public Intent intent;

  public ResultParcel(int kind, int flags, Intent intent) {
    this.kind = kind;
    this.flags = flags;
    this.intent = intent;
  }

  public ResultParcel() {
    this(0, null);
  }

  public ResultParcel(int kind, Intent intent) {
    this(2, 0, null);
  }

  /**
   * Returns success when the flags are 0, canceled otherwise.
   */
  @Override
  public final ErrorResult3 getSession() {
    if (flags == 0) {
      return ErrorResult3.SUCCESS;
    }
    return ErrorResult3.CANCELED;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    // The position from beginHeader is passed to finishHeader, so every field write has to happen
    // between the two calls.
    int pos = ParcelWriter2.beginHeader(out);
    ParcelWriter2.writeInt(out, 1, kind);
    // this.flags is needed because the flags parameter shadows the field; the parameter's value is
    // used only for the intent write.
    ParcelWriter2.writeInt(out, 2, this.flags);
    ParcelWriter2.writeParcelable(out, 3, intent, flags, false);
    ParcelWriter2.finishHeader(out, pos);
  }
}
