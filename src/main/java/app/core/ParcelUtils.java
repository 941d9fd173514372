/*
 * Helpers that write booleans and binder interfaces into an Android Parcel and read booleans back.
 */
package app.core;

import android.os.IInterface;
import android.os.Parcel;

public class ParcelUtils {
    public static final ClassLoader CLASS_LOADER = ParcelUtils.class.getClassLoader();

    public static void writeBoolean(Parcel parcel, boolean z) {
        // Booleans are written as the ints 1 or 0; readBoolean treats any non-zero int as true,
        // and reads must follow the order of the writes.
        parcel.writeInt(z ? 1 : 0);
    }

    public static void writeStrongInterface(Parcel parcel, IInterface iInterface) {
        if (iInterface == null) {
            // A null interface is written as a null binder.
            parcel.writeStrongBinder(null);
        } else {
            parcel.writeStrongBinder(iInterface.asBinder());
        }
    }

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
