package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link BinaryId} back from the length and bytes that it wrote. */
public final class PacketCreator implements Parcelable.Creator<BinaryId> {

    @Override
    public BinaryId createFromParcel(Parcel source) {
        byte[] bytes = new byte[source.readInt()];
        source.readByteArray(bytes);
        return new BinaryId(bytes, 0, bytes.length, this);
    }

    @Override
    public BinaryId[] newArray(int size) {
        return new BinaryId[size];
    }
}
