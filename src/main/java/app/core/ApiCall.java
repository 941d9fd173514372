package app.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

/**
 * A call of a remote API that runs on the API's client once the client is connected, and whose
 * result comes later.
 */
public abstract class ApiCall<R extends SessionProvider2, A extends Marker15> extends PendingResultBase<R> {
    public final ClientBoundHolder<A> clientKey;
    public final BoundTarget<?> api;

    @SuppressWarnings("unchecked")
    public ApiCall(BoundTarget<?> api, ApiClient client) {
        super(java.util.Objects.requireNonNull(client));
        this.api = java.util.Objects.requireNonNull(api);
        this.clientKey = (ClientBoundHolder<A>) api.getTypeInfo();
    }

    /** Runs the call on the client. */
    public abstract void doExecute(A client) throws RemoteException;

    /** Notes, before the call is queued, whether it was made on a thread that wants its callbacks kept. */
    public final void prepare() {
        updateMainThreadFlag();
    }

    public final ClientBoundHolder<A> getClientKey() {
        return this.clientKey;
    }

    public final BoundTarget<?> getApi() {
        return this.api;
    }

    /** Runs the call on the client (of this call's API), and fails it if the remote side cannot be reached. */
    @SuppressWarnings("unchecked")
    public final void execute(Marker15 client) throws DeadObjectException {
        try {
            doExecute((A) client);
        } catch (DeadObjectException e) {
            failWithRemote(e);
            throw e;
        } catch (RemoteException e) {
            failWithRemote(e);
        }
    }

    private void failWithRemote(RemoteException e) {
        setFailedResult(new ErrorResult3(8, e.getLocalizedMessage(), null));
    }

    /** Fails the call with the given status, which must not be a success. */
    public final void setFailedResult(ErrorResult3 status) {
        if (status.isSuccess()) {
            throw new IllegalArgumentException();
        }
        setResult(createFailedResult(status));
    }

    public final void reportStatus(ErrorResult3 status) {
        setFailedResult(status);
    }

    public final void failWith(ErrorResult3 status) {
        setFailedResult(status);
    }

    public final void setCallbackTarget(EventHandler2 target) {
        setResultHolder(target);
    }
}
