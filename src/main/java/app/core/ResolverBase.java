package app.core;

/**
 * Takes the result of a call apart by its status: a success goes to {@link #onResult}, a failure to
 * {@link #resolve} (and what the failed result holds is released).
 */
public abstract class ResolverBase<R extends SessionProvider2> {
    /** The call succeeded. */
    public abstract void onResult(R result);

    /** The call failed with {@code status}. */
    public abstract void resolve(ErrorResult3 status);

    public final void deliver(R result) {
        ErrorResult3 status = result.getSession();
        if (status.isSuccess()) {
            onResult(result);
            return;
        }
        resolve(status);
        PendingResultBase.releaseResult(result);
    }
}
