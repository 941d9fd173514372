package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteCache extends IInterface {
   BinderToken insertEntry(BinderToken token, String name, int value, BinderToken extra) throws RemoteException;

   BinderToken fetchEntry(BinderToken token, String name, int value) throws RemoteException;

   BinderToken updateFlag(BinderToken token, String name, boolean flag) throws RemoteException;

   BinderToken removeEntry(BinderToken token, String name, int value) throws RemoteException;

   int checkEntry(BinderToken token, String name, boolean flag) throws RemoteException;

   int getEntryCount() throws RemoteException;

   int hasEntry(BinderToken token, String name, boolean flag) throws RemoteException;
}
