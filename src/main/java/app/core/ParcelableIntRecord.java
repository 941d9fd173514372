package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The record that {@link ParcelableRecordCreator} reads: six numbers (fields 2 to 7), a flag (8) and a
 * text (9), written back in the same safe-parcel fields.
 */
public final class ParcelableIntRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableIntRecord> CREATOR = new ParcelableRecordCreator();

    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final int fifth;
    public final int sixth;
    public final boolean flag;
    public final String text;

    public ParcelableIntRecord(int first, int second, int third, int fourth, int fifth, int sixth, boolean flag,
            String text) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter2.beginHeader(parcel);
        ParcelWriter2.writeInt(parcel, 2, this.first);
        ParcelWriter2.writeInt(parcel, 3, this.second);
        ParcelWriter2.writeInt(parcel, 4, this.third);
        ParcelWriter2.writeInt(parcel, 5, this.fourth);
        ParcelWriter2.writeInt(parcel, 6, this.fifth);
        ParcelWriter2.writeInt(parcel, 7, this.sixth);
        ParcelWriter2.writeBoolean(parcel, 8, this.flag);
        ParcelWriter2.writeString(parcel, 9, this.text, false);
        ParcelWriter2.finishHeader(parcel, start);
    }
}
