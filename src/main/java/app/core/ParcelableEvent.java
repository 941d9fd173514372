/*
 * Immutable value holding a width, a height, a left and top position, and a long timestamp, which
 * is written into an Android Parcel. writeToParcel opens an object header and writes each value
 * under field ids 1 to 5 in order. It then closes the header using the position recorded when the
 * header was opened. The reader behind CREATOR has to use the same five ids to rebuild an
 * instance.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableEvent extends AbstractSafeParcelable {
    /**
     * Android looks up this static CREATOR field by name when it rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator<ParcelableEvent> CREATOR = new ParcelCreator3();

    public final int width;

    public final int height;

    public final int left;

    public final int top;

    public final long timestamp;

    public ParcelableEvent(int i, int i2, int i3, int i4, long j) {
        this.width = i;
        this.height = i2;
        this.left = i3;
        this.top = i4;
        this.timestamp = j;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getLeft() {
        return this.left;
    }

    public final int getTop() {
        return this.top;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerPosition = ParcelWriter2.beginObjectHeader(parcel);
        ParcelWriter2.writeInt(parcel, 1, getWidth());
        ParcelWriter2.writeInt(parcel, 2, getHeight());
        ParcelWriter2.writeInt(parcel, 3, getLeft());
        ParcelWriter2.writeInt(parcel, 4, getTop());
        ParcelWriter2.writeLong(parcel, 5, getTimestamp());
        ParcelWriter2.finishObjectHeader(parcel, headerPosition);
    }
}
