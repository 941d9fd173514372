package app.core;

/** Takes a finished request off its connection's queue and starts the next one. */
public class RetryRunnable implements Runnable {
    public final RetryingErrorHandler owner;

    public RetryRunnable(RetryingErrorHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BleConnection.completeRequest(this.owner.handler);
    }
}
