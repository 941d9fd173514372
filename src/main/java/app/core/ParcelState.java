package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/** The saved state of a view: the state of its superclass, written to and read from a parcel. */
public class ParcelState extends AbsSavedState {
    public static final Parcelable.Creator<ParcelState> CREATOR = new ParcelStateCreator();

    public ParcelState(Parcelable superState) {
        super(superState);
    }

    public ParcelState(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
