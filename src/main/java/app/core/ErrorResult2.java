/*
 * Holds a failure as a Throwable with a retry flag. A mutable tag object is exposed through the
 * CauseInitializer getValue and setValue pair.
 */
package app.core;

public class ErrorResult2 implements CauseInitializer {
    public Object tag;
    public final Throwable error;
    public final boolean retryable;

    public ErrorResult2(Throwable error) {
        this.error = error;
        // Failures built without a flag are not retryable.
        this.retryable = false;
    }

    public ErrorResult2(Throwable error, boolean retryable) {
        this.error = error;
        this.retryable = retryable;
    }

    public Throwable getError() {
        return this.error;
    }

    public boolean isRetryable() {
        return this.retryable;
    }

    @Override // app.core.CauseInitializer
    public Object getValue() {
        return this.tag;
    }

    @Override // app.core.CauseInitializer
    public void setValue(Object obj) {
        this.tag = obj;
    }
}
