package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Reads an {@link ItemGroup} in the order that its writeToParcel writes it. */
public class ItemGroupCreator implements Parcelable.Creator<ItemGroup> {
    @Override
    public ItemGroup createFromParcel(Parcel in) {
        Region2 region = in.readParcelable(Region2.class.getClassLoader());
        GroupKind kind = GroupKind.values()[in.readInt()];
        ArrayList<ParcelableSession> items = new ArrayList<>();
        in.readList(items, ParcelableSession.class.getClassLoader());
        return new ItemGroup(region, kind, items);
    }

    @Override
    public ItemGroup[] newArray(int size) {
        return new ItemGroup[size];
    }
}
