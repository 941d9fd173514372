/*
 * Binds an Android ServiceConnection to a RemoteServiceClient2 and tags each event it reports with
 * connectionId. On connect it installs the client's remote interface stub under the client's
 * binder lock, and on disconnect it clears that stub under the same lock.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public final class BeaconServiceConnection implements ServiceConnection {
    public final int connectionId;
    public final RemoteServiceClient2 service;

    public BeaconServiceConnection(RemoteServiceClient2 ws, int i) {
        service = ws;
        connectionId = i;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // A null binder is reported as error code 16, and no stub is installed.
        if (iBinder == null) {
            RemoteServiceClient2.postUnknownError(service, 16);
            return;
        }
        synchronized (RemoteServiceClient2.getBinderLockStatic(service)) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface(CipherReflectionUtil.decodeStringWithXor("", (short) (RandomSource.nextInt2() ^ 0x46a5)));
            // A same-process RemoteInterface2 is used directly; any other binder is wrapped in a
            // RemoteProxy2.
            RemoteServiceClient2.setServiceStub(service, (queryLocalInterface != null && queryLocalInterface instanceof RemoteInterface2) ? (RemoteInterface2) queryLocalInterface : new RemoteProxy2(iBinder));
        }
        // Code 0 is posted after the lock is released, to report a successful connection.
        service.postErrorNotification(0, null, connectionId);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (RemoteServiceClient2.getBinderLockStatic(service)) {
            RemoteServiceClient2.setServiceStub(service, null);
        }
        // Message 6 carries connectionId and 1 to the client's handler, and is sent only after the
        // stub has been cleared.
        service.handler.sendMessage(service.handler.obtainMessage(6, connectionId, 1));
    }
}
