package app.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** The remote service's binder interface: it takes a bundle for a numbered slot. */
public interface RemoteServiceInterface extends IInterface {
    void sendBundle(int index, Bundle bundle) throws RemoteException;
}
