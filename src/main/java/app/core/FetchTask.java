/*
 * Runs when a connection attempt reports back, looking up the ConnectionManager2 registered under
 * the owner's client key. If there is no manager, the run does nothing. On success it either
 * resolves the owner or starts a connect; on failure it forwards the result to the manager.
 */
package app.core;

import android.util.Log;

public final class FetchTask implements Runnable {

    public final ConnectionCallbacks2 owner;
    public final ConnectionResult request;

    public FetchTask(ConnectionCallbacks2 owner, ConnectionResult request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        ConnectionManager2 manager = (ConnectionManager2) ClientRequestManager.getRequestQueues(this.owner.owner).get(ConnectionCallbacks2.getClientKey(this.owner));
        if (manager != null) {
            if (this.request.isSuccess()) {
                // The ready flag is set before the helper is checked, so it stays set even if the
                // connect below fails.
                ConnectionCallbacks2.setReady(owner, true);
                if (ConnectionCallbacks2.getCallbackHelper(owner).isResolved()) {
                    ConnectionCallbacks2.resolve(owner);
                    return;
                }
                try {
                    // connect is attempted only when the helper is not already resolved. A
                    // SecurityException from it is logged and stored as the helper's error
                    // message, then reported to the manager as a new ConnectionResult with code 10
                    // instead of propagating.
                    ConnectionCallbacks2.getCallbackHelper(owner).connect(null, ConnectionCallbacks2.getCallbackHelper(owner).getClientInfo());
                    return;
                } catch (SecurityException e) {
                    short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x55b);
                    int[] codePoints = new int["".length()];
                    CodePointIterator iterator = new CodePointIterator("");
                    int i = 0;
                    while (iterator.hasNext()) {
                        int c = iterator.next();
                        CharCodec codec = CharCodec.forCodePoint(c);
                        codePoints[i] = codec.encodeChar(codec.keyOf(c) - (key + i));
                        i++;
                    }
                    Log.e(new String(codePoints, 0, i), AppUtils.decodeString("", (short) (KeyProviderB.nextKey() ^ 0xffffa02a)), e);
                    ConnectionCallbacks2.getCallbackHelper(owner).setErrorMessage(CipherReflectionUtil.decodeStringWithKey("", (short) (SeedState.getSeed() ^ 0xfffffc88), (short) (SeedState.getSeed() ^ 0xffff8a64)));
                    manager.handleFailure(new ConnectionResult(10));
                    return;
                }
            } else {
                manager.handleFailure(this.request);
            }
        }
    }
}
