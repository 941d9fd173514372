package app.core;

/**
 * The client of the server platform that {@link DefaultRequest} stands for: it fetches each request's URL with the
 * platform's URL connection, as {@link HttpConnectionClient} does.
 */
public class RequestExecutorImpl extends HttpConnectionClient {
}
