/*
 * Saves one string alongside a view's parent saved state. writeToParcel appends the string after
 * the superclass data, and the Parcel constructors read it back in that same order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public class TextSavedState extends AbsSavedState {
    public String text;

    public TextSavedState(Parcel source) {
        this(source, null);
    }

    public TextSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        text = source.readString();
    }

    public TextSavedState(Parcelable superState) {
        // This constructor leaves text null until a caller assigns it.
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(text);
    }

    /**
     * Android looks up the static CREATOR field to restore this type from a Parcel.
     */
    public static final Parcelable.Creator<TextSavedState> CREATOR = new ParcelCreator10();
}
