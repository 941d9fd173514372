/*
 * Declares a binder interface with two calls, each taking a receiver, a name, an int and an
 * argument, and each able to throw RemoteException.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteService3 extends IInterface {
    RemoteInterface queryData(RemoteInterface receiver, String name, int value, RemoteInterface argument) throws RemoteException;

    RemoteInterface exchangeData(RemoteInterface receiver, String name, int value, RemoteInterface argument) throws RemoteException;
}
