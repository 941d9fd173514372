/*
 * Rebuilds AddressNormalizer objects from a Parcel by reading a length, then that many bytes, and
 * passing the bytes with a null second argument to the constructor.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class AddressNormalizerCreator implements Parcelable.Creator<AddressNormalizer> {
    @Override // android.os.Parcelable.Creator
    public AddressNormalizer createFromParcel(Parcel in) {
        // The length must have been written before the bytes, or readByteArray rejects the
        // mismatch.
        byte[] bytes = new byte[in.readInt()];
        in.readByteArray(bytes);
        return new AddressNormalizer(bytes, null);
    }

    @Override // android.os.Parcelable.Creator
    public AddressNormalizer[] newArray(int size) {
        return new AddressNormalizer[size];
    }
}
