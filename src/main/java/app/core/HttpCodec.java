package app.core;

import java.io.IOException;

/**
 * Declares the steps of one HTTP exchange, from writing request headers and body through reading
 * response headers and opening the response stream; every step except canReuse may throw
 * IOException.
 */
public interface HttpCodec {
    int DEFAULT_LIMIT = 100;

    void writeRequestHeaders(LimitedSink sink) throws IOException;

    void finishRequest() throws IOException;

    void writeRequestBody(HttpRequest request) throws IOException;

    AbstractRecord createRequestBody(HttpResponse2 httpResponse) throws IOException;

    void cancel(Callback2 callback) throws IOException;

    void flushRequest() throws IOException;

    boolean canReuse();

    RequestBuilder2 readResponseHeaders() throws IOException;

    Sink openResponseSource(HttpRequest httpRequest, long j) throws IOException;
}
