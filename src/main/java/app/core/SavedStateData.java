/*
 * Saved view state that adds one int, taken from a TypedViewHolder, to the parent's state.
 * writeToParcel writes the parent state first and the int last, and the parcel constructor reads
 * them in the same order, so both must change together.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public class SavedStateData extends AbsSavedState {
    public static final Parcelable.Creator<SavedStateData> CREATOR =
            new SavedStateCreator();
    public final int savedValue;

    public SavedStateData(Parcelable superState, TypedViewHolder<?> holder) {
        super(superState);
        savedValue = TypedViewHolder.getSavedValue(holder);
    }

    public SavedStateData(Parcel source) {
        // Delegates with a null class loader.
        this(source, null);
    }

    public SavedStateData(Parcel in, ClassLoader loader) {
        super(in, loader);
        savedValue = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(savedValue);
    }
}
