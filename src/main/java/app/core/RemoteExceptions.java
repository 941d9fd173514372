/*
 * Creates a RemoteException. The message is passed only when SdkVersion reports API 15 or higher;
 * on older levels it is dropped.
 */
package app.core;

import android.os.RemoteException;

public final class RemoteExceptions {
    public static RemoteException createRemoteException(String message) {
        if (SdkVersion.isAtLeastApi15()) {
            return new RemoteException(message);
        } else {
            return new RemoteException();
        }
    }
}
