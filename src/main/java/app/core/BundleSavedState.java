/*
 * Carries a Bundle next to a parent view state through a Parcel: writeToParcel writes the parent
 * state and then the bundle, and the Parcel constructor reads them back in that same order.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public class BundleSavedState extends AbsSavedState {
    public static final Creator<BundleSavedState> CREATOR = new BundleSavedStateCreator();
    public Bundle bundle;

    public BundleSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public BundleSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Falls back to this class's own loader when none is given, so the bundle's contents can
        // still be resolved.
        ClassLoader loader = classLoader == null ? getClass().getClassLoader() : classLoader;
        restoreBundle(parcel, loader);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeBundle(this.bundle);
    }

    private void restoreBundle(Parcel parcel, ClassLoader classLoader) {
        this.bundle = parcel.readBundle(classLoader);
    }
}
