/*
 * Reports a suppressed throwable by attaching it to the primary one, and reports a failure by
 * printing its stack trace.
 */
package app.core;

public final class ThrowableReporter extends SuppressionRecorder {
    @Override
    public final void recordSuppressed(Throwable th, Throwable th2) {
        th.addSuppressed(th2);
    }

    @Override
    public final void recordFailure(Throwable th) {
        th.printStackTrace();
    }
}
