package app.core;

/**
 * Records a failure, and an exception that was suppressed while handling another one.
 */
public abstract class SuppressionRecorder {
    public abstract void recordSuppressed(Throwable primaryThrowable, Throwable secondaryThrowable);

    public abstract void recordFailure(Throwable throwable);
}
