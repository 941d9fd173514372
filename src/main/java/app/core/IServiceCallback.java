/*
 * Binder interface that reports a code, a status with a flag, and a request envelope. Any call may
 * throw RemoteException.
 */
package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface IServiceCallback extends IInterface
{
    void notifyCode(int p0) throws RemoteException;
    
    void notifyStatus(ServiceCallbacks p0, int p1, boolean p2) throws RemoteException;
    
    void sendMessage(RequestEnvelope p0, ServiceInterface p1) throws RemoteException;
}
