/*
 * Binder interface whose handleRequest takes a token and a remote interface and may throw
 * RemoteException.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteHandler extends IInterface {
    boolean handleRequest(TokenParcel2 tokenParcel, RemoteInterface remoteInterface) throws RemoteException;
}
