/*
 * A binder stub whose asInterface returns null for a null binder and the local RemoteInterface
 * when queryLocalInterface finds one. Otherwise it returns a BinderProxy4 that wraps the binder.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public class ServiceStub3
        extends BinderStub3
        implements RemoteInterface {

    private static String descriptor() {
        return "";
    }

    public ServiceStub3() {
        super(descriptor());
    }

    public static RemoteInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("");
        if (localInterface instanceof RemoteInterface) {
            return (RemoteInterface) localInterface;
        }
        return new BinderProxy4(binder);
    }
}
