/*
 * Binder interface (IInterface) for entry operations keyed by a token and a name, with an int or
 * boolean argument. Every call can throw RemoteException. The three default methods add no logic
 * of their own. Each forwards its arguments unchanged to insertEntry, fetchEntry or removeEntry.
 */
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

   /** The module context for {@code name} at version {@code value}, with the cursor that told the version. */
   default RemoteInterface createContextWithCursor(RemoteInterface token, String name, int value, RemoteInterface cursor) throws RemoteException {
      // The cursor is passed through as the extra argument.
      return insertEntry(token, name, value, cursor);
   }

   default RemoteInterface createContextV2(RemoteInterface token, String name, int value) throws RemoteException {
      // Pure alias of fetchEntry.
      return fetchEntry(token, name, value);
   }

   default RemoteInterface createContext(RemoteInterface token, String name, int value) throws RemoteException {
      // Pure alias of removeEntry with the same arguments.
      return removeEntry(token, name, value);
   }
}
