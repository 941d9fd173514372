package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Reaches the {@link IConfigService} behind a binder that a loaded module hands out: the object itself when it lives
 * in this process, else a proxy that makes the call through the binder.
 */
public final class DetectorCreatorStub {
    private DetectorCreatorStub() {
    }

    public static IConfigService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        if (binder instanceof IConfigService) {
            return (IConfigService) binder;
        }
        String descriptor;
        try {
            descriptor = binder.getInterfaceDescriptor();
        } catch (RemoteException e) {
            descriptor = null;
        }
        return new Proxy(binder, descriptor);
    }

    /** Makes {@link IConfigService#fetchConfig} as transaction 1 of the remote binder. */
    private static final class Proxy extends BinderProxy3 implements IConfigService {
        Proxy(IBinder binder, String descriptor) {
            super(binder, descriptor);
        }

        @Override
        public IRemoteLockService fetchConfig(RemoteInterface context, AdvSettings settings) throws RemoteException {
            Parcel data = newRequest();
            ParcelHelper.writeInterface(data, context);
            ParcelHelper.writeParcelable(data, settings);
            Parcel reply = transact(1, data);
            IBinder detector = reply.readStrongBinder();
            reply.recycle();
            if (detector == null) {
                return null;
            }
            if (detector instanceof IRemoteLockService) {
                return (IRemoteLockService) detector;
            }
            return new ServiceProxy(detector);
        }
    }
}
