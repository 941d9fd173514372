/*
 * Saved view state that adds a label and a count after the parent AbsSavedState data.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public class SavedState extends AbsSavedState {
  public static final Creator<SavedState> CREATOR =
          new ParcelCreator13();

  public String label;
  public int count;

  public SavedState(Parcel source) {
    this(source, null);
  }

  public SavedState(Parcel source, ClassLoader loader) {
    super(source, loader);
    label = source.readString();
    count = source.readInt();
  }

  public SavedState(Parcelable superState) {
    super(superState);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Parent data goes first, then label, then count. The Parcel constructor reads them back in
    // this exact order, so the two methods must change together.
    super.writeToParcel(dest, flags);
    dest.writeString(label);
    dest.writeInt(count);
  }
}
