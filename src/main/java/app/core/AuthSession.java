package app.core;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The remote interface of a service that answers option values by name (with the caller's default and an
 * id), and to which a callback registers. Callers read some values under a second name; those hand on.
 */
public interface AuthSession extends IInterface {

    void registerCallback(RemoteInterface callback) throws RemoteException;

    boolean setFlag(String name, boolean defaultValue, int id) throws RemoteException;

    int fetchCount(String name, int defaultValue, int id) throws RemoteException;

    long fetchTimestamp(String name, long defaultValue, int id) throws RemoteException;

    String fetchName(String name, String defaultValue, int id) throws RemoteException;

    default boolean readBoolean(String name, boolean defaultValue, int id) throws RemoteException {
        return setFlag(name, defaultValue, id);
    }

    default long queryLong(String name, long defaultValue, int id) throws RemoteException {
        return fetchTimestamp(name, defaultValue, id);
    }

    default String fetchValue(String name, String defaultValue, int id) throws RemoteException {
        return fetchName(name, defaultValue, id);
    }
}
