package app.core;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteCache extends IInterface {
   RemoteInterface insertEntry(RemoteInterface token, String name, int value, RemoteInterface extra) throws RemoteException;

   RemoteInterface fetchEntry(RemoteInterface token, String name, int value) throws RemoteException;

   RemoteInterface updateFlag(RemoteInterface token, String name, boolean flag) throws RemoteException;

   RemoteInterface removeEntry(RemoteInterface token, String name, int value) throws RemoteException;

   int checkEntry(RemoteInterface token, String name, boolean flag) throws RemoteException;

   int getEntryCount() throws RemoteException;

   int hasEntry(RemoteInterface token, String name, boolean flag) throws RemoteException;
}
