package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Makes the saved states of the view from parcels, with the class loader of the view's state.
 */
public class SavedState2Creator implements Parcelable.ClassLoaderCreator<SavedState2> {

    @Override
    public SavedState2 createFromParcel(Parcel in, ClassLoader loader) {
        return new SavedState2(in, loader);
    }

    @Override
    public SavedState2 createFromParcel(Parcel in) {
        return new SavedState2(in, null);
    }

    @Override
    public SavedState2[] newArray(int size) {
        return new SavedState2[size];
    }
}
