/*
 * Holder that groups an error with its related consumer, value and extra object in four final
 * fields and has no behavior.
 */
package app.core;

public final class ErrorResult {
    public final Consumer3 cause;
    public final Throwable error;
    public final Object value;
    public final Object extra;

    public ErrorResult(Consumer3 cause, Throwable error, Object value, Object extra) {
        this.cause = cause;
        this.error = error;
        this.value = value;
        this.extra = extra;
    }
}
