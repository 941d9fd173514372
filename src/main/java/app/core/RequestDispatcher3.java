package app.core;

/**
 * A Runnable that passes a result to the connection held by a controller.
 */
public class RequestDispatcher3 implements Runnable {

    public final ConnectionHandler2 controller;
    public final DiscoveryResult request;

    /**
     * @param controller controller whose connection receives the result.
     * @param request the result to pass on.
     */
    public RequestDispatcher3(ConnectionHandler2 controller, DiscoveryResult request) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public void run() {
        BleConnection.handleResult(this.controller.connection, this.request);
    }
}
