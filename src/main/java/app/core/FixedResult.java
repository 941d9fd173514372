/*
 * A pending result fixed at construction; even createFailedResult ignores the status and returns
 * that value.
 */
package app.core;

public final class FixedResult<R extends SessionProvider2> extends PendingResultBase<R> {
    public final R value;

    public FixedResult(ApiClient apiClient, R r) {
        super(apiClient);
        this.value = r;
    }

    @Override
    public final R createFailedResult(ErrorResult3 status) {
        return this.value;
    }
}
