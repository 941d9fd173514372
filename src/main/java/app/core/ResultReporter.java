package app.core;

/** Makes pending results that are already complete. */
public final class ResultReporter {
    private ResultReporter() {
    }

    /** A pending result that already holds {@code status}; {@code client} (may be null) is the client it is for. */
    public static PendingResultBase<SessionProvider2> report(ErrorResult3 status, ApiClient client) {
        Preconditions3.checkNotNull(status);
        ThreadHandler result = new ThreadHandler(client);
        result.setResult(status);
        return result;
    }
}
