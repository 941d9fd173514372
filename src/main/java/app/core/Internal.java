package app.core;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSocket;

/**
 * Reaches into the HTTP client's package-private parts from the connection code: the client sets
 * {@link #instance} to an implementation when it is first loaded.
 */
public abstract class Internal {
    public static Internal instance;

    public abstract RealConnection acquireConnection(ConnectionPool pool, Address address, StreamAllocation streamAllocation, Route2 route);

    public abstract void put(ConnectionPool pool, RealConnection connection);

    public abstract Socket releaseAndAcquire(ConnectionPool pool, Address address, StreamAllocation streamAllocation);

    public abstract boolean connectionBecameIdle(ConnectionPool pool, RealConnection connection);

    public abstract ListenerSet2 routeDatabase(ConnectionPool pool);

    public abstract IOException timeoutExit(Call call, IOException e);

    public abstract void apply(ConnectionSpec spec, SSLSocket socket, boolean isFallback);
}
