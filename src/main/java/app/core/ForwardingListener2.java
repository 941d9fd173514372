package app.core;

/**
 * Routes a connection result for a RemoteServiceClient2: on success it requests the remote service
 * with the client's scopes, and on failure it passes the result to the client's failure listener.
 */
public class ForwardingListener2 implements ConnectionResultListener {
    public final RemoteServiceClient2 owner;

    public ForwardingListener2(RemoteServiceClient2 client) {
        this.owner = client;
    }

    @Override
    public void onConnectionResult(ConnectionResult connectionResult) {
        if (connectionResult.isSuccess()) {
            this.owner.requestRemoteService(null, this.owner.getScopes());
        } else if (RemoteServiceClient2.getConnectionFailedListener(this.owner) != null) {
            RemoteServiceClient2.getConnectionFailedListener(this.owner).onConnectionFailed(connectionResult);
        }
    }
}
