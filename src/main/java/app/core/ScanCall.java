package app.core;

import android.os.RemoteException;

/**
 * Hands one record to the remote logging service; the call completes with the status that the
 * service reports back.
 */
public final class ScanCall extends ApiCall<ErrorResult3, ServiceClient2> {
    public final ParcelableRecord request;

    public ScanCall(ParcelableRecord request, ApiClient client) {
        super(ClientSession2.descriptor, client);
        this.request = request;
    }

    @Override
    public void doExecute(ServiceClient2 client) throws RemoteException {
        ((ResultListener5) client.getConnectedService()).onResult(new StatusCallback(this), this.request);
    }

    @Override
    public ErrorResult3 createFailedResult(ErrorResult3 status) {
        return status;
    }

    /** Receives the service's status of the call; the service sends no other reply to it. */
    public static final class StatusCallback extends TransactStub {
        public final ScanCall call;

        public StatusCallback(ScanCall call) {
            this.call = call;
        }

        @Override
        public void notifyStatus(ErrorResult3 status) {
            this.call.setResult(status);
        }

        @Override
        public void notifyResult(ErrorResult3 status) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void notifyResultDelayed(ErrorResult3 status, long delayMillis) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void notifyClosed(ErrorResult3 status) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void notifyClosedDelayed(ErrorResult3 status, long delayMillis) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void notifyBatch(ErrorResult3 status, ParcelableRecord[] records) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void notifyCursor(WindowedCursor cursor) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void notifyPair(ErrorResult3 status, SightingKey key) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void notifyPairClosed(ErrorResult3 status, SightingKey key) {
            throw new UnsupportedOperationException();
        }
    }
}
