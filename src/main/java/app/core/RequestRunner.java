package app.core;

/** Runs the request at the head of a connection's queue on the connection's handler. */
public class RequestRunner implements Runnable {
    public final BleConnection connection;
    public final BleRequest request;

    public RequestRunner(BleConnection connection, BleRequest request) {
        this.connection = connection;
        this.request = request;
    }

    @Override
    public void run() {
        BleConnection.handleConnected(this.connection, this.request);
    }
}
