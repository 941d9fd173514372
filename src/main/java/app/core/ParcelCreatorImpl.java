/*
 * Parcelable creator that rebuilds a SettingsModel through its Parcel constructor and allocates
 * SettingsModel arrays of the requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelCreatorImpl implements Parcelable.Creator<SettingsModel> {

    @Override
    public SettingsModel createFromParcel(Parcel source) {
        return new SettingsModel(source);
    }

    @Override
    public SettingsModel[] newArray(int size) {
        return new SettingsModel[size];
    }
}
