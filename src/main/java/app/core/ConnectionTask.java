/*
 * When run, finishes the connection through BleConnection if the owner's handler is connected.
 * Otherwise it reports the stored exception to the owner's logger.
 */
package app.core;

public class ConnectionTask implements Runnable {
    public final RetryingErrorHandler owner;
    public final GeneralException result;

    public ConnectionTask(RetryingErrorHandler owner, GeneralException result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        if (owner.handler.isConnected()) {
            BleConnection.handleConnected(owner.handler, owner.logger);
        } else {
            owner.logger.onError(result);
        }
    }
}
