package app.core;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Gives a remote service the account that a client signed in with.
 */
public interface ServiceCallbacks extends IInterface {
    Account getAccount() throws RemoteException;
}
