/*
 * Wraps a remote IBinder with an interface descriptor string so it can be passed wherever an
 * IInterface is expected; asBinder returns the stored binder.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public class BinderInterface implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BinderInterface(IBinder remote, String descriptor) {
        this.binder = remote;
        this.descriptor = descriptor;
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this.binder;
    }
}
