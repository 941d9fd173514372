package app.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

/**
 * Runs one remote call whose result completes a task: failures become the task's exception, through
 * the request's error mapper for a failed status.
 */
public final class ResultCall<ResultT> extends QueryFilter {
    public final RemoteCallBase<Marker15, ResultT> caller;
    public final Owner<ResultT> completion;
    public final ErrorMapper mapper;

    public ResultCall(int opCode, RemoteCallBase<Marker15, ResultT> caller, Owner<ResultT> completion, ErrorMapper mapper) {
        super(opCode);
        this.caller = caller;
        this.completion = completion;
        this.mapper = mapper;
    }

    @Override
    public final void sendRequest(ConnectionManager2<?> connectionManager) throws DeadObjectException {
        try {
            this.caller.execute(connectionManager.getClient(), this.completion);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException e) {
            onStatus(RemoteErrorHandler.errorOfRemote(e));
        } catch (RuntimeException e) {
            this.completion.trySetException(e);
        }
    }

    @Override
    public final void onStatus(ErrorResult3 status) {
        this.completion.trySetException(this.mapper.toException(status));
    }

    @Override
    public final void onError(Exception exception) {
        this.completion.trySetException(exception);
    }

    @Override
    public final void onPermissionResult(ListenerRegistry registry, boolean granted) {
        registry.addTaskListener(this.completion, granted);
    }

    @Override
    public final VersionedName[] resolveTargets(ConnectionManager2<?> connectionManager) {
        return this.caller.getFeatures();
    }

    @Override
    public final boolean matches(ConnectionManager2<?> connectionManager) {
        return this.caller.isEnabled();
    }
}
