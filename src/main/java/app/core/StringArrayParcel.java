/*
 * A parcelable pairing an int code with an array of names. writeToParcel opens a header, writes
 * code as field 2 and names as field 3, then closes the header at the recorded start position;
 * CREATOR supplies the reverse.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding a code and an array of strings.
 */
public class StringArrayParcel extends AbstractSafeParcelable {

  public static final Parcelable.Creator<StringArrayParcel> CREATOR = new ResultParcelCreator();

  public int code;
  public String[] names;

  public static final int MODE_ZERO = 0;
  public static final int MODE_ONE = 1;
  public static final int MODE_TWO = 2;

  public StringArrayParcel() {
  }

  public StringArrayParcel(int code, String[] names) {
    this.code = code;
    this.names = names;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The returned position must be handed to finishHeader after all fields are written.
    int header = ParcelWriter2.writeHeader(dest);
    ParcelWriter2.writeInt(dest, 2, code);
    ParcelWriter2.writeStrings(dest, 3, this.names, false);
    ParcelWriter2.finishHeader(dest, header);
  }
}
