package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/** The saved state of a view: the state of its superclass, written to and read from a parcel. */
public class ParcelablePayload extends AbsSavedState {
    public static final Parcelable.Creator<ParcelablePayload> CREATOR = new ParcelablePayloadCreator();

    public ParcelablePayload(Parcelable superState) {
        super(superState);
    }

    public ParcelablePayload(Parcel in, ClassLoader loader) {
        super(in, loader);
    }
}
