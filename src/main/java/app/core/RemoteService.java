/*
 * Android IInterface whose single call sends a request with a result object, returns a
 * RemoteInterface, and may throw RemoteException.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteService extends IInterface
{
	public RemoteInterface sendRequest(RemoteInterface request, ParcelableResult3 result)
    throws RemoteException;

}
