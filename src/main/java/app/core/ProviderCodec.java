package app.core;

/** The common calls of the services client ({@link ApiStreamTransformer}, held by {@link ProviderHolder2}). */
public interface ProviderCodec {
    /** Runs the call on the client; the result tells how it went. */
    ResultFuture2<ErrorResult3> createStream(ApiClient client);

    default ResultFuture2<ErrorResult3> fetch(ApiClient client) {
        return createStream(client);
    }
}
