package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelCreator14 implements Parcelable.ClassLoaderCreator<ParcelData> {
    @Override
    public ParcelData createFromParcel(Parcel in, ClassLoader classLoader) {
        return new ParcelData(in, classLoader);
    }

    @Override
    public ParcelData createFromParcel(Parcel in) {
        return new ParcelData(in, null);
    }

    @Override
    public ParcelData[] newArray(int size) {
        return new ParcelData[size];
    }
}
