/*
 * Collects a sign-in result for one client key and passes it to the Bound helper's
 * requestRemoteService once both the result and the ready flag are set, whichever arrives first.
 * Connection failures are posted as a FetchTask to the owner's handler. Auth errors go straight to
 * the owner's request queue for this client key. A sign-in callback with a missing result or scope
 * set is logged and turned into an auth error with code 4 instead of being stored.
 */
package app.core;

import android.util.Log;

import java.util.Set;

/** Callbacks for a client's connection failures and sign-in results. */
public final class ConnectionCallbacks2 implements ConnectionReportCallbacks, ResultCallback {
    public final Bound callbackHelper;
    public final TypedHandle<?> clientKey;
    public final ClientRequestManager owner;
    public ServiceCallbacks connectionResult;
    public Set<ServiceName> scopes;
    public boolean ready;

    public ConnectionCallbacks2(ClientRequestManager component, Bound callbackHelper, TypedHandle clientKey) {
        this.owner = component;
        this.connectionResult = null;
        this.scopes = null;
        this.ready = false;
        this.callbackHelper = callbackHelper;
        this.clientKey = clientKey;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        ClientRequestManager.getHandler(owner).post(new FetchTask(this, result));
    }

    @Override
    public final void onAuthError(ConnectionResult result) {
        // If no queue exists for this key, the error goes nowhere.
        ConnectionManager2 queue = (ConnectionManager2) ClientRequestManager.getRequestQueues(owner).get(clientKey);
        if (queue != null) {
            queue.reportConnectionFailure(result);
        }
    }

    @Override
    public final void onSignInSuccess(
            ServiceCallbacks connectionResult, Set<ServiceName> scopes) {
        // requestRemoteService needs both parts later. The new Exception only supplies a stack
        // trace for the log.
        if (connectionResult == null || scopes == null) {
            Exception exception = new Exception();
            short s = (short) (KeyProviderB.key() ^ 0xffffbc3e);
            int[] codePoints = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                codePoints[i] = codec.encode(s + s + i + codec.decode(codePoint));
                i++;
            }
            Log.wtf(new String(codePoints, 0, i), StringDecoder.decode("", (short) (KeyProviderI.key() ^ 0xffff88a3), (short) (KeyProviderI.key() ^ 0xffffbbe8)), exception);
            onAuthError(new ConnectionResult(4));
            return;
        }
        // Stored even when not yet ready. resolveIfReady delivers it once setReady and resolve
        // have been called.
        this.connectionResult = connectionResult;
        this.scopes = scopes;
        resolveIfReady();
    }

    /**
     * Sends the result to the callback once ready is set and a result is present.
     */
    private final void resolveIfReady() {
        if (this.ready) {
            ServiceCallbacks serviceCallbacks = this.connectionResult;
            if (serviceCallbacks != null) {
                this.callbackHelper.requestRemoteService(serviceCallbacks, this.scopes);
            }
        }
    }

    public static TypedHandle getClientKey(ConnectionCallbacks2 callbacks) {
        return callbacks.clientKey;
    }

    /**
     * Sets ready to true and returns true. Callers follow it with resolve to deliver a result that
     * arrived earlier.
     */
    public static boolean setReady(ConnectionCallbacks2 callbacks, boolean z) {
        callbacks.ready = true;
        return true;
    }

    public static Bound getCallbackHelper(ConnectionCallbacks2 callbacks) {
        return callbacks.callbackHelper;
    }

    public static void resolve(ConnectionCallbacks2 callbacks) {
        callbacks.resolveIfReady();
    }

}
