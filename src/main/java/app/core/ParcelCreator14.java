/*
 * Rebuilds SavedViewState objects from a Parcel; the plain createFromParcel passes a null class
 * loader, while the ClassLoaderCreator variant forwards the one it is given.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelCreator14 implements Parcelable.ClassLoaderCreator<SavedViewState> {
    @Override
    public SavedViewState createFromParcel(Parcel in, ClassLoader classLoader) {
        return new SavedViewState(in, classLoader);
    }

    @Override
    public SavedViewState createFromParcel(Parcel in) {
        return new SavedViewState(in, null);
    }

    @Override
    public SavedViewState[] newArray(int size) {
        return new SavedViewState[size];
    }
}
