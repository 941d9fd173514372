package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Restores a {@link ModeSavedState} from a parcel, with the class loader given or none.
 */
public final class SavedStateCreator2 implements Parcelable.ClassLoaderCreator<ModeSavedState> {
    @Override
    public ModeSavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new ModeSavedState(in, loader);
    }

    @Override
    public ModeSavedState createFromParcel(Parcel in) {
        return new ModeSavedState(in, null);
    }

    @Override
    public ModeSavedState[] newArray(int size) {
        return new ModeSavedState[size];
    }
}
