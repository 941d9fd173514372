package app.core;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSocket;

/**
 * The HTTP client's connection settings that a stream allocation reads when it opens a stream. Loading this
 * class sets {@link Internal#instance}, through which the connection code reaches the connection pool.
 */
public class HttpClient implements Chain {
    static {
        Internal.instance = new Internal() {
            @Override
            public RealConnection acquireConnection(ConnectionPool pool, Address address,
                                                    StreamAllocation streamAllocation, Route2 route) {
                return pool.acquireConnection(address, streamAllocation, route);
            }

            @Override
            public void put(ConnectionPool pool, RealConnection connection) {
                pool.put(connection);
            }

            @Override
            public Socket releaseAndAcquire(ConnectionPool pool, Address address, StreamAllocation streamAllocation) {
                return pool.acquireSocket(address, streamAllocation);
            }

            @Override
            public boolean connectionBecameIdle(ConnectionPool pool, RealConnection connection) {
                return pool.tryRemove(connection);
            }

            @Override
            public ListenerSet2 routeDatabase(ConnectionPool pool) {
                return pool.routeDatabase;
            }

            /** The calls keep no timeout of their own here, so a failure is passed on as it is. */
            @Override
            public IOException timeoutExit(Call call, IOException e) {
                return e;
            }

            @Override
            public void apply(ConnectionSpec spec, SSLSocket socket, boolean isFallback) {
                spec.apply(socket, isFallback);
            }
        };
    }

    public final int pingInterval;
    public final boolean retryOnConnectionFailure;

    /** A client that sends no pings and retries a request on another route when a connection fails. */
    public HttpClient() {
        this(0, true);
    }

    public HttpClient(int pingIntervalMillis, boolean retryOnConnectionFailure) {
        this.pingInterval = pingIntervalMillis;
        this.retryOnConnectionFailure = retryOnConnectionFailure;
    }

    @Override
    public int pingIntervalMillis() {
        return pingInterval;
    }

    @Override
    public boolean retryOnConnectionFailure() {
        return retryOnConnectionFailure;
    }
}
