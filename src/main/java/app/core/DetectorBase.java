package app.core;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

/**
 * Base of the detectors that run in a separately loaded module: loads the module once, asks the
 * subclass for the remote handle and keeps it; without a module the detector is not operational.
 * Subclasses create the handle under one of the names {@code createDelegate}, {@code createRemote}
 * or {@code obtainRemote}, and free it in {@code release} or {@code close}.
 */
public abstract class DetectorBase {
    public final Context context;
    public final String tag;
    public final String moduleName;
    public final Object lock = new Object();
    public boolean reportedMissing = false;
    public Object remote;

    public DetectorBase(Context context, String tag, String moduleName) {
        this.context = context;
        this.tag = tag;
        this.moduleName = moduleName;
    }

    public Object createDelegate(ProviderClient client, Context context) throws RemoteException, ConfigException {
        return createRemote(client, context);
    }

    public Object createRemote(ProviderClient client, Context context) throws RemoteException, ConfigException {
        return obtainRemote(client, context);
    }

    public Object obtainRemote(ProviderClient client, Context context) throws RemoteException, ConfigException {
        throw new IllegalStateException(moduleName);
    }

    public void release() throws RemoteException {
        close();
    }

    public void close() throws RemoteException {
    }

    /** Frees the remote handle, if one was created. */
    public final void dispose() {
        synchronized (lock) {
            if (remote == null) {
                return;
            }
            try {
                release();
            } catch (RemoteException e) {
                Log.e(tag, moduleName, e);
            }
        }
    }

    public final boolean isOperational() {
        return getDelegate() != null;
    }

    public final boolean isAvailable() {
        return isOperational();
    }

    public final boolean isReady() {
        return isOperational();
    }

    public final Object getRemote() {
        return getDelegate();
    }

    /** The remote handle, loading the module on the first call; null while none is available. */
    public final Object getDelegate() {
        synchronized (lock) {
            if (remote != null) {
                return remote;
            }
            ProviderClient client = null;
            try {
                client = ProviderClient.open(context, ProviderClient.noopLoader, moduleName);
            } catch (ConfigException e) {
                Log.d(tag, moduleName, e);
            }
            if (client != null) {
                try {
                    remote = createDelegate(client, context);
                } catch (RemoteException | ConfigException e) {
                    Log.e(tag, moduleName, e);
                }
            }
            if (!reportedMissing && remote == null) {
                Log.w(tag, moduleName);
                reportedMissing = true;
            } else if (reportedMissing && remote != null) {
                Log.w(tag, moduleName);
            }
            return remote;
        }
    }
}
