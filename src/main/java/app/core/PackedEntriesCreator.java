package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Reads {@link PackedEntries} in the order that its writeToParcel writes them. */
public class PackedEntriesCreator implements Parcelable.Creator<PackedEntries> {
    @Override
    public PackedEntries createFromParcel(Parcel in) {
        Region2 header = in.readParcelable(Region2.class.getClassLoader());
        ArrayList<ParcelableSession> items = new ArrayList<>();
        in.readList(items, ParcelableSession.class.getClassLoader());
        return new PackedEntries(header, items);
    }

    @Override
    public PackedEntries[] newArray(int size) {
        return new PackedEntries[size];
    }
}
