/*
 * Binder base that registers itself under a descriptor, lets Binder answer system transaction
 * codes, and hands interface-checked user codes to onCustomTransact for subclasses.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    public static Marker12 defaultImpl;

    /**
     * attachInterface records this object with str, so getInterfaceDescriptor returns str and a
     * same-process queryLocalInterface with str returns this object.
     */
    public BinderStub(String str) {
        attachInterface(this, str);
    }

    /**
     * The default handles nothing; subclasses override it and return true for codes they process.
     */
    public boolean onCustomTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        return false;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        boolean handled;
        // 16777215 is 0x00FFFFFF, Binder's LAST_CALL_TRANSACTION; codes above it are system
        // transactions and go to Binder's own handling.
        if (i > 16777215) {
            handled = super.onTransact(i, parcel, parcel2, i2);
        } else {
            // A user-range call must start with this descriptor's interface token;
            // enforceInterface throws SecurityException otherwise, before any custom code runs.
            parcel.enforceInterface(getInterfaceDescriptor());
            handled = false;
        }
        // System codes that Binder did not handle also fall through to onCustomTransact.
        return handled ? true : onCustomTransact(i, parcel, parcel2, i2);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
