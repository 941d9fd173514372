package app.core;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A concrete chain of request handlers that carries the whole call: the handlers still to run, the stream
 * allocation, and, once a connection is open, its connection and stream.
 */
public final class RealChain implements Timeouts2 {
    public final List<Requester> interceptors;
    public final StreamAllocation streamAllocation;
    public final HttpCall2 httpCodec;
    public final RealConnection connection;
    public final int index;
    public final Endpoint request;
    public final Call call;
    public final EventListener2 eventListener;
    public final int connectTimeout;
    public final int readTimeout;
    public final int writeTimeout;
    public int calls;

    public RealChain(List<Requester> interceptors, StreamAllocation streamAllocation, HttpCall2 httpCodec,
                     RealConnection connection, int index, Endpoint request, Call call,
                     EventListener2 eventListener, int connectTimeout, int readTimeout, int writeTimeout) {
        this.interceptors = interceptors;
        this.connection = connection;
        this.streamAllocation = streamAllocation;
        this.httpCodec = httpCodec;
        this.index = index;
        this.request = request;
        this.call = call;
        this.eventListener = eventListener;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;
    }

    @Override
    public RealConnection connection() {
        return connection;
    }

    @Override
    public int connectTimeoutMillis() {
        return connectTimeout;
    }

    @Override
    public Timeouts2 withConnectTimeout(int timeout, TimeUnit unit) {
        int millis = checkDuration(timeout, unit);
        return new RealChain(interceptors, streamAllocation, httpCodec, connection, index, request, call,
                eventListener, millis, readTimeout, writeTimeout);
    }

    @Override
    public int readTimeoutMillis() {
        return readTimeout;
    }

    @Override
    public Timeouts2 withReadTimeout(int timeout, TimeUnit unit) {
        int millis = checkDuration(timeout, unit);
        return new RealChain(interceptors, streamAllocation, httpCodec, connection, index, request, call,
                eventListener, connectTimeout, millis, writeTimeout);
    }

    @Override
    public int writeTimeoutMillis() {
        return writeTimeout;
    }

    @Override
    public Timeouts2 withWriteTimeout(int timeout, TimeUnit unit) {
        int millis = checkDuration(timeout, unit);
        return new RealChain(interceptors, streamAllocation, httpCodec, connection, index, request, call,
                eventListener, connectTimeout, readTimeout, millis);
    }

    /** A timeout in milliseconds: not negative, not too large, and not rounded down to zero. */
    private static int checkDuration(long duration, TimeUnit unit) {
        if (duration < 0) throw new IllegalArgumentException(String.valueOf(duration));
        if (unit == null) throw new NullPointerException();
        long millis = unit.toMillis(duration);
        if (millis > Integer.MAX_VALUE) throw new IllegalArgumentException(String.valueOf(duration));
        if (millis == 0 && duration > 0) throw new IllegalArgumentException(String.valueOf(duration));
        return (int) millis;
    }

    public StreamAllocation streamAllocation() {
        return streamAllocation;
    }

    public HttpCall2 httpStream() {
        return httpCodec;
    }

    @Override
    public Call call() {
        return call;
    }

    public EventListener2 eventListener() {
        return eventListener;
    }

    @Override
    public Endpoint endpoint() {
        return request;
    }

    public Endpoint request() {
        return request;
    }

    @Override
    public Response4 proceed(Endpoint request) throws IOException {
        return proceed(request, streamAllocation, httpCodec, connection);
    }

    public Response4 proceed(Endpoint request, StreamAllocation streamAllocation, HttpCall2 httpCodec,
                             RealConnection connection) throws IOException {
        if (index >= interceptors.size()) throw new AssertionError();

        calls++;

        // If we already have a stream, confirm that the incoming request will use it.
        if (this.httpCodec != null && !this.connection.supportsUrl(request.url())) {
            throw new IllegalStateException(String.valueOf(interceptors.get(index - 1)));
        }

        // If we already have a stream, confirm that this is the only call to chain.proceed().
        if (this.httpCodec != null && calls > 1) {
            throw new IllegalStateException(String.valueOf(interceptors.get(index - 1)));
        }

        // Call the next interceptor in the chain.
        RealChain next = new RealChain(interceptors, streamAllocation, httpCodec, connection, index + 1,
                request, call, eventListener, connectTimeout, readTimeout, writeTimeout);
        Requester interceptor = interceptors.get(index);
        Response4 response = interceptor.open(next);

        // Confirm that the next interceptor made its required call to chain.proceed().
        if (httpCodec != null && index + 1 < interceptors.size() && next.calls != 1) {
            throw new IllegalStateException(String.valueOf(interceptor));
        }

        // Confirm that the intercepted response isn't null.
        if (response == null) {
            throw new NullPointerException(String.valueOf(interceptor));
        }

        if (response.body() == null) {
            throw new IllegalStateException(String.valueOf(interceptor));
        }

        return response;
    }
}
