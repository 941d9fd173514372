package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link ParcelableSparseArray} from a parcel, with the class loader of its values when one is given. */
public class ParcelCreator5 implements Parcelable.ClassLoaderCreator<ParcelableSparseArray> {

    @Override
    public ParcelableSparseArray createFromParcel(Parcel source, ClassLoader loader) {
        return new ParcelableSparseArray(source, loader);
    }

    @Override
    public ParcelableSparseArray createFromParcel(Parcel source) {
        return new ParcelableSparseArray(source, null);
    }

    @Override
    public ParcelableSparseArray[] newArray(int size) {
        return new ParcelableSparseArray[size];
    }
}
