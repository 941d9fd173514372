package app.core;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes and reads the values of binder calls: parcelables behind a presence flag, interfaces as binders. */
public final class ParcelHelper extends ParcelUtils {

    private ParcelHelper() {
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }

    public static <T extends Parcelable> T readTyped(Parcel parcel, Parcelable.Creator<T> creator) {
        return createParcelable(parcel, creator);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        writeBundle(parcel, value, 0);
    }

    public static void writeBundle(Parcel parcel, Parcelable value, int flags) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, flags);
        }
    }

    public static void writeParcel(Parcel parcel, Parcelable value) {
        writeParcelable(parcel, value);
    }

    public static void writeValue(Parcel parcel, Parcelable value) {
        writeParcelable(parcel, value);
    }

    public static void writePlaybackInfo(Parcel parcel, Parcelable value) {
        writeParcelable(parcel, value);
    }

    public static void writeSyncStatus(Parcel parcel, Parcelable value) {
        writeParcelable(parcel, value);
    }

    /** Writes a value that a call returns: flagged so that the receiver may release resources it holds. */
    public static void writeTypedObject(Parcel parcel, Parcelable value) {
        writeBundle(parcel, value, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }

    public static void writeTypedObject(Parcel parcel, IInterface value) {
        writeStrongInterface(parcel, value);
    }

    public static void writeInterface(Parcel parcel, IInterface value) {
        writeStrongInterface(parcel, value);
    }

    public static void writeRemoteInterface(Parcel parcel, IInterface value) {
        writeStrongInterface(parcel, value);
    }

    public static void writeBinder(Parcel parcel, IInterface value) {
        writeStrongInterface(parcel, value);
    }
}
