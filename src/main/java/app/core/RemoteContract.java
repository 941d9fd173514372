package app.core;

import android.os.IInterface;

/** The binder interface of the remote service that {@link RemoteProxy} calls (its calls are the proxy's own). */
public interface RemoteContract extends IInterface {
}
