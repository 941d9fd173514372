/*
 * Rebuilds ProgressSavedState objects from a Parcel for Android's Parcelable framework, and
 * allocates typed arrays of them on request.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class ProgressSavedStateCreator implements Parcelable.Creator<ProgressSavedState> {
    @Override // android.os.Parcelable.Creator
    public ProgressSavedState createFromParcel(Parcel parcel) {
        // All reading is left to the two-argument constructor, which gets null as its second
        // argument.
        return new ProgressSavedState(parcel, null);
    }

    @Override // android.os.Parcelable.Creator
    public ProgressSavedState[] newArray(int i) {
        return new ProgressSavedState[i];
    }
}
