package app.core;

/**
 * Makes HTTP calls ({@link #createCall}), or (for the service layer) supplies the client that sends its requests
 * ({@link #getClient()}). A factory defines the form it serves: the client's names answer the same, one another.
 */
public interface CallFactory {
    /** A call of {@code endpoint}; a factory that only supplies a client makes no calls of its own. */
    default Call createCall(Endpoint endpoint) {
        throw new UnsupportedOperationException();
    }

    /** The request of one call of a service method with {@code args}; a factory of calls builds none. */
    default Endpoint toRequest(Object[] args) {
        throw new UnsupportedOperationException();
    }

    /** The client that sends the service layer's requests. */
    default RequestExecutor getClient() {
        return getResponse();
    }

    default RequestExecutor getResponse() {
        return getTarget();
    }

    default RequestExecutor getTarget() {
        return getSession();
    }

    default RequestExecutor getSession() {
        return getSecond();
    }

    default RequestExecutor getSecond() {
        return getClient();
    }
}
