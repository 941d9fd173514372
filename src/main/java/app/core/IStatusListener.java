package app.core;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface delivering an ErrorResult3 status; each call may throw RemoteException.
 */
public interface IStatusListener extends IInterface {
	void onStatusChanged(ErrorResult3 status) throws RemoteException;
}
