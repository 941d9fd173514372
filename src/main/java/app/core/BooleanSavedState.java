/*
 * Saves one boolean flag with a view's parent state: writeToParcel appends it after the superclass
 * data, and the Parcel constructor reads it back afterwards in the same order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public class BooleanSavedState extends AbsSavedState {
    public static final Parcelable.Creator<BooleanSavedState> CREATOR = new BooleanSavedStateCreator();
    public boolean enabled;

    public BooleanSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public BooleanSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        readState(parcel);
    }

    @Override // androidx.customview.view.AbsSavedState, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.enabled ? 1 : 0);
    }

    private void readState(Parcel parcel) {
        // Only a stored 1 restores true; any other int reads as false.
        this.enabled = parcel.readInt() == 1;
    }
}
