package app.core;

/**
 * Guards a result that nobody took from its pending result: when the pending result is collected,
 * the result is released.
 */
public final class CloseHandler {
    public final PendingResultBase<?> owner;

    public CloseHandler(PendingResultBase<?> owner, Object unused) {
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected final void finalize() throws Throwable {
        PendingResultBase.releaseResult(PendingResultBase.getResultOf(owner));
        super.finalize();
    }
}
