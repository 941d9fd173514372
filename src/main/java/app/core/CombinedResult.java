package app.core;

/**
 * The outcome of a batch of calls: one status for the batch and the calls, whose results can be
 * taken one by one.
 */
public final class CombinedResult implements SessionProvider2 {
    public final ErrorResult3 status;
    public final ResultFuture2<?>[] results;

    public CombinedResult(ErrorResult3 status, ResultFuture2<?>[] results) {
        this.status = status;
        this.results = results;
    }

    @Override
    public final ErrorResult3 getSession() {
        return this.status;
    }
}
