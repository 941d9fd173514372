package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class BundleSavedStateCreator implements Parcelable.ClassLoaderCreator<BundleSavedState> {
    @Override
    public BundleSavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new BundleSavedState(in, loader);
    }

    @Override
    public BundleSavedState createFromParcel(Parcel in) {
        return new BundleSavedState(in, null);
    }

    @Override
    public BundleSavedState[] newArray(int size) {
        return new BundleSavedState[size];
    }
}
