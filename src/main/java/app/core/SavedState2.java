/*
 * Carries a view's checked, expanded, position, scale and visible values, together with the
 * superclass state, through a Parcel.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * The saved state for our view.
 */
public class SavedState2 extends AbsSavedState {

  public static final Creator<SavedState2> CREATOR = new SavedState2Creator();

  public boolean checked;
  public boolean expanded;
  public float scale;
  public int position;
  public boolean visible;

  public SavedState2(
      Parcelable superState) {
    super(superState);
  }

  public SavedState2(Parcel source, ClassLoader loader) {
    super(source, loader);
    // Fields must be read in the order writeToParcel writes them: checked, expanded, position,
    // scale, visible. Any nonzero byte reads as true.
    this.checked = source.readByte() != 0;
    this.expanded = source.readByte() != 0;
    this.position = source.readInt();
    this.scale = source.readFloat();
    this.visible = source.readByte() != 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeByte((byte) (checked ? 1 : 0));
    out.writeByte((byte) (expanded ? 1 : 0));
    out.writeInt(position);
    out.writeFloat(scale);
    out.writeByte((byte) (visible ? 1 : 0));
  }

}
