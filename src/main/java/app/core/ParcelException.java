package app.core;

import android.os.Parcel;

/** Thrown when a parcel does not hold the fields that its reader expects. */
public class ParcelException extends RuntimeException {
    public ParcelException(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
