package app.core;

/** Posted when a sign-in asks for no scopes: reports that signing in is required. */
public final class ServiceStopTask implements Runnable {
    public final ConnectionClient2 client;

    public ServiceStopTask(ConnectionClient2 client) {
        this.client = client;
    }

    @Override
    public void run() {
        ConnectionClient2.getCallback(client).onAuthError(new ConnectionResult(4));
    }
}
