package app.core;

/**
 * One operation on a connected beacon, queued by {@link BleConnection} and run one at a time: the connection
 * starts it with its GATT callbacks and a listener to report completion to, retries it as its
 * {@link RetryStrategy} says, and hands it the error when it gives up.
 */
public interface BleRequest {
    /** Starts the operation; {@code listener} is told when it completes or fails. */
    void handleRequest(GattCallbacks callbacks, ResultListener8 listener);

    /** A new retry strategy for one run of this operation. */
    RetryStrategy createState();

    /** Reports the error that ended this operation. */
    void onError(GeneralException error);
}
