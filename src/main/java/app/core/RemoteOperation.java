/*
 * Base for a request that makes a remote call through invokeRemote and reports failures to an
 * Owner completer. A RemoteException becomes an ApiException via onStatus, and a RuntimeException
 * goes to onError. A DeadObjectException is reported and then rethrown to the caller. On success
 * the subclass must complete the completer itself.
 */
package app.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

public abstract class RemoteOperation<T> extends QueryFilter {

    public final Owner<T> completer;

    public RemoteOperation(int i, Owner<T> completer) {
        super(i);
        this.completer = completer;
    }

    @Override
    public void onStatus(ErrorResult3 status) {
        this.completer.setException(new ApiException(status));
    }

    @Override
    public void onError(Exception exception) {
        this.completer.setException(exception);
    }

    /**
     * Does nothing.
     */
    @Override
    public void onPermissionResult(ListenerRegistry registry, boolean z) {
    }

    @Override
    public final void sendRequest(ConnectionManager2<?> connectionManager) throws DeadObjectException {
        try {
            invokeRemote(connectionManager);
        } catch (DeadObjectException e) {
            onStatus(RemoteErrorHandler.errorOfRemote(e));
            throw e;
        } catch (RemoteException e2) {
            onStatus(RemoteErrorHandler.errorOfRemote(e2));
        } catch (RuntimeException e3) {
            onError(e3);
        }
    }

    public abstract void invokeRemote(ConnectionManager2<?> connectionManager) throws RemoteException;
}
