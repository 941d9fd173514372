package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class BooleanSavedStateCreator implements Parcelable.ClassLoaderCreator<BooleanSavedState> {
    @Override
    public BooleanSavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new BooleanSavedState(in, loader);
    }

    @Override
    public BooleanSavedState createFromParcel(Parcel in) {
        return new BooleanSavedState(in, null);
    }

    @Override
    public BooleanSavedState[] newArray(int size) {
        return new BooleanSavedState[size];
    }
}
