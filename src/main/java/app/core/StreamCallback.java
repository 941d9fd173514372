package app.core;

import android.os.RemoteException;

/**
 * The services client's common call: it hands the connected service a status callback, and the status that the
 * service reports there is the call's result.
 */
public final class StreamCallback extends ApiCall<ErrorResult3, ConnectionClient> implements Callback5<ErrorResult3> {
    public final ApiStreamTransformer owner;

    public StreamCallback(ApiStreamTransformer owner, ApiClient client) {
        super(ProviderHolder2.factory, client);
        this.owner = owner;
    }

    @Override
    public ErrorResult3 createFailedResult(ErrorResult3 status) {
        return status;
    }

    @Override
    public void doExecute(ConnectionClient client) throws RemoteException {
        ((RemoteCallback) client.getConnectedService()).sendCallback(new StatusCallbackStub(this));
    }

    @Override
    public void onResult(ErrorResult3 result) {
        setResult(result);
    }

    @Override
    public void onEvent(ErrorResult3 event) {
        setFailedResult(event);
    }
}
