/*
 * Error recorder that prints the stack trace of each failure and ignores suppressed secondary
 * throwables.
 */
package app.core;

public final class PrintingErrorHandler extends SuppressionRecorder {

	public final void recordFailure(Throwable throwable) {
		throwable.printStackTrace();
	}

	public final void recordSuppressed(Throwable primaryThrowable, Throwable secondaryThrowable) {
	}

}
