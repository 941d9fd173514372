package app.core;

import java.io.IOException;
import java.lang.ref.Reference;
import java.net.Socket;
import java.util.List;

/**
 * Binds a call to the pooled connection it uses and to the stream currently open on it.
 */
public final class StreamAllocation {
    public final Address address;
    public ItemIterator routeSelection;
    public Route2 route;
    public final ConnectionPool connectionPool;
    public final Call call;
    public final EventListener2 eventListener;
    public final Object callStackTrace;

    public final RouteSelector routeSelector;
    public int refusedStreamCount;
    public RealConnection connection;
    public boolean reportedAcquired;
    public boolean noNewStreams;

    public HttpCall2 codec;
    public boolean canceled;

    public StreamAllocation(ConnectionPool connectionPool, Address address, Call call,
                               EventListener2 eventListener, Object callStackTrace) {
        this.connectionPool = connectionPool;
        this.address = address;
        this.call = call;
        this.eventListener = eventListener;
        this.routeSelector =
                new RouteSelector(address, codecFactory(), call, eventListener);
        this.callStackTrace = callStackTrace;
    }

    public HttpCall2 newStream(Chain chain, Timeouts2 moreTimeouts, boolean doExtensiveHealthChecks) {
        int connectTimeout = moreTimeouts.connectTimeoutMillis();
        int readTimeout = moreTimeouts.readTimeoutMillis();
        int writeTimeout = moreTimeouts.writeTimeoutMillis();
        int pingIntervalMillis = chain.pingIntervalMillis();
        boolean connectionRetryEnabled = chain.retryOnConnectionFailure();

        try {
            RealConnection resultConnection = findHealthyConnection(connectTimeout, readTimeout,
                    writeTimeout, pingIntervalMillis, connectionRetryEnabled, doExtensiveHealthChecks);
            HttpCall2 resultCodec = resultConnection.newCodec(chain, moreTimeouts, this);

            synchronized (connectionPool) {
                codec = resultCodec;
                return resultCodec;
            }
        } catch (IOException e) {
            throw new RuntimeIOException(e);
        }
    }

    private RealConnection findHealthyConnection(int connectTimeout, int readTimeout,
                                                 int writeTimeout, int pingIntervalMillis, boolean connectionRetryEnabled,
                                                 boolean doExtensiveHealthChecks) throws IOException {
        while (true) {
            RealConnection candidate = findConnection(connectTimeout, readTimeout, writeTimeout,
                    pingIntervalMillis, connectionRetryEnabled);

            // A connection that has not finished any stream yet skips the health check.
            synchronized (connectionPool) {
                if (candidate.allocationCount == 0) {
                    return candidate;
                }
            }

            // Do a (potentially slow) check to confirm that the pooled connection is still good. If it
            // isn't, release it and start again.
            if (!candidate.isHealthy(doExtensiveHealthChecks)) {
                releaseConnection();
                continue;
            }

            return candidate;
        }
    }
    /**
     * Returns a connection to host a new stream. This prefers the existing connection if it exists,
     * then the pool, finally building a new connection.
     */
    private RealConnection findConnection(int connectTimeout, int readTimeout, int writeTimeout,
                                          int pingIntervalMillis, boolean connectionRetryEnabled) throws IOException {
        boolean foundPooledConnection = false;
        RealConnection result = null;
        Route2 selectedRoute = null;
        RealConnection releasedConnection;
        final Socket toClose;
        synchronized (connectionPool) {
            if (noNewStreams) {
                short key1 = (short) (SeedState.getSeed() ^ 0xffffe53e);
                short key2 = (short) (SeedState.getSeed() ^ 0xffff8ef1);
                int[] decoded = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int i = 0;
                while (iterator.hasNext()) {
                    int ich = iterator.nextCodePoint();
                    CharCodec codec = CharCodec.of(ich);
                    decoded[i] = codec.encodeValue(codec.codePointIndex(ich) - (key1 + i) - key2);
                    i++;
                }
                throw new IllegalStateException(new String(decoded, 0, i));
            }

            if (codec != null) {
                short key = (short) (SeedState.getSeed() ^ 0xffff8b5a);
                int[] decoded = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int i = 0;
                while (iterator.hasNext()) {
                    int ich = iterator.nextCodePoint();
                    CharCodec codec = CharCodec.of(ich);
                    decoded[i] = codec.encodeValue(key + key + i + codec.codePointIndex(ich));
                    i++;
                }
                throw new IllegalStateException(new String(decoded, 0, i));
            }

            if (canceled) {
                short key1 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x1ee0);
                short key2 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x31e5);
                int[] decoded = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int i = 0;
                while (iterator.hasNext()) {
                    int ich = iterator.nextCodePoint();
                    CharCodec codec = CharCodec.of(ich);
                    decoded[i] = codec.encodeValue((key1 ^ i * key2) + codec.codePointIndex(ich));
                    i++;
                }
                throw new IOException(new String(decoded, 0, i));
            }

            // Attempt to use an already-allocated connection. We need to be careful here because our
            // already-allocated connection may have been restricted from creating new streams.
            releasedConnection = this.connection;
            toClose = releaseIfNoNewStreams();
            if (this.connection != null) {
                // We had an already-allocated connection and it's good.
                result = this.connection;
                releasedConnection = null;
            }
            if (!reportedAcquired) {
                // If the connection was never reported acquired, don't report it as released!
                releasedConnection = null;
            }

            if (result == null) {
                // Attempt to get a connection from the pool.
                Internal.instance.acquireConnection(connectionPool, address, this, null);
                if (connection != null) {
                    foundPooledConnection = true;
                    result = connection;
                } else {
                    selectedRoute = route;
                }
            }
        }
        ByteCounts.closeQuietly(toClose);

        if (releasedConnection != null) {
            eventListener.connectionReleased(call, releasedConnection);
        }
        if (foundPooledConnection) {
            eventListener.connectionAcquired(call, result);
        }
        if (result != null) {
            // If we found an already-allocated or pooled connection, we're done.
            return result;
        }

        // If we need a route selection, make one.
        boolean newRouteSelection = false;
        if (selectedRoute == null && (routeSelection == null || !routeSelection.hasNext())) {
            newRouteSelection = true;
            routeSelection = routeSelector.next();
        }

        synchronized (connectionPool) {
            if (canceled) {
                short key1 = (short) (RandomSource.nextInt2() ^ 0x896);
                short key2 = (short) (RandomSource.nextInt2() ^ 0x4fa1);
                int[] decoded = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int i = 0;
                while (iterator.hasNext()) {
                    int ich = iterator.nextCodePoint();
                    CharCodec codec = CharCodec.of(ich);
                    int codePointIndex = codec.codePointIndex(ich);
                    short[] table = DecodeTable.table;
                    decoded[i] = codec.encodeValue((((key1 + key1) + (i * key2)) ^ table[i % table.length]) + codePointIndex);
                    i++;
                }
                throw new IOException(new String(decoded, 0, i));
            }

            if (newRouteSelection) {
                // With a fresh route selection, try the pool again for each of its routes.
                List<Route2> routes = routeSelection.toList();
                for (int i = 0, size = routes.size(); i < size; i++) {
                    Route2 route = routes.get(i);
                    Internal.instance.acquireConnection(connectionPool, address, this, route);
                    if (connection != null) {
                        foundPooledConnection = true;
                        result = connection;
                        this.route = route;
                        break;
                    }
                }
            }

            if (!foundPooledConnection) {
                if (selectedRoute == null) {
                    selectedRoute = routeSelection.next();
                }

                // Create a connection and assign it to this allocation immediately. This makes it possible
                // for an asynchronous cancel() to interrupt the handshake we're about to do.
                route = selectedRoute;
                refusedStreamCount = 0;
                result = new RealConnection(connectionPool, selectedRoute);
                acquire(result, false);
            }
        }

        // If we found a pooled connection on the 2nd time around, we're done.
        if (foundPooledConnection) {
            eventListener.connectionAcquired(call, result);
            return result;
        }

        // Connect the new connection.
        result.connect(connectTimeout, readTimeout, writeTimeout, pingIntervalMillis,
                connectionRetryEnabled, call, eventListener);
        codecFactory().remove(result.route());

        Socket socket = null;
        synchronized (connectionPool) {
            reportedAcquired = true;

            // Pool the connection.
            Internal.instance.put(connectionPool, result);

            // A multiplexed connection may be swapped for another pooled one; the socket
            // returned here is closed outside the lock.
            if (result.isMultiplexed()) {
                socket = Internal.instance.releaseAndAcquire(connectionPool, address, this);
                result = connection;
            }
        }
        ByteCounts.closeQuietly(socket);

        eventListener.connectionAcquired(call, result);
        return result;
    }

    /**
     * Releases the current connection if it no longer takes new streams. Returns the socket to
     * close, or null.
     */
    private Socket releaseIfNoNewStreams() {
        RealConnection allocatedConnection = this.connection;
        if (allocatedConnection != null && allocatedConnection.noNewStreams) {
            return releaseConnectionLocked(false, false, true);
        }
        return null;
    }

    public void streamFinished(
            boolean noNewStreams, HttpCall2 codec, long bytesRead, IOException e) {
        eventListener.bytesRead(call, bytesRead);

        Socket socket;
        RealConnection releasedConnection;
        boolean callEnd;
        synchronized (connectionPool) {
            if (codec == null || codec != this.codec) {
                throw new IllegalStateException(
                        Utils2.decodeWithKey("", (short) (KeyProviderI.nextInt() ^ 0xfffff700)) + this.codec
                                + StringCodec.decode("", (short) (KeyProviderI.nextInt() ^ 0xffffc964)) + codec);
            }
            if (!noNewStreams) {
                this.connection.allocationCount++;
            }
            releasedConnection = this.connection;
            socket = releaseConnectionLocked(noNewStreams, false, true);
            if (this.connection != null) {
                // The connection is still held, so it is not reported as released.
                releasedConnection = null;
            }
            callEnd = this.noNewStreams;
        }
        ByteCounts.closeQuietly(socket);

        if (releasedConnection != null) {
            eventListener.connectionReleased(call, releasedConnection);
        }

        if (e != null) {
            e = Internal.instance.timeoutExit(call, e);
            eventListener.callFailed(call, e);
        } else if (callEnd) {
            Internal.instance.timeoutExit(call, null);
            eventListener.callEnd(call);
        }
    }

    public HttpCall2 codec() {
        synchronized (connectionPool) {
            return codec;
        }
    }

    private ListenerSet2 codecFactory() {
        return Internal.instance.routeDatabase(connectionPool);
    }

    public Route2 route() {
        return route;
    }

    public synchronized RealConnection connection() {
        return connection;
    }

    /** Stops this allocation from taking new streams and releases its connection once no stream is open. */
    public void noNewStreams() {
        RealConnection releasedConnection;
        Socket socket;
        synchronized (connectionPool) {
            releasedConnection = this.connection;
            socket = releaseConnectionLocked(false, true, false);
            if (this.connection != null) {
                // The connection is still held, so it is not reported as released.
                releasedConnection = null;
            }
        }
        ByteCounts.closeQuietly(socket);

        if (releasedConnection != null) {
            Internal.instance.timeoutExit(call, null);
            eventListener.connectionReleased(call, releasedConnection);
            eventListener.callEnd(call);
        }
    }

    /** Marks the connection as taking no new streams and releases it if no stream is open. */
    public void releaseConnection() {
        RealConnection releasedConnection;
        Socket socket;
        synchronized (connectionPool) {
            releasedConnection = this.connection;
            socket = releaseConnectionLocked(true, false, false);
            if (this.connection != null) {
                // The connection is still held, so it is not reported as released.
                releasedConnection = null;
            }
        }
        ByteCounts.closeQuietly(socket);

        if (releasedConnection != null) {
            eventListener.connectionReleased(call, releasedConnection);
        }
    }

    /**
     * Releases the connection held by this allocation when no stream is open on it. Returns the
     * socket of a connection that became idle and should be closed outside the lock, or null.
     */
    private Socket releaseConnectionLocked(
            boolean reportedAcquired, boolean noNewStreams, boolean hasConnection) {
        if (hasConnection) {
            this.codec = null;
        }
        if (noNewStreams) {
            this.noNewStreams = true;
        }

        Socket socket = null;
        if (this.connection != null) {
            if (reportedAcquired) {
                this.connection.noNewStreams = true;
            }
            if (this.codec == null && (this.noNewStreams || this.connection.noNewStreams)) {
                removeCall(this.connection);

                if (this.connection.allocations.isEmpty()) {
                    this.connection.idleAtNanos = System.nanoTime();
                    if (Internal.instance.connectionBecameIdle(connectionPool, this.connection)) {
                        socket = this.connection.socket();
                    } else {
                        socket = null;
                    }
                } else {
                    socket = null;
                }

                this.connection = null;
            }
        }
        return socket;
    }

    /** Cancels the active stream, or the connection if no stream is active. */
    public void cancel() {
        HttpCall2 stream;
        RealConnection connection;
        synchronized (connectionPool) {
            canceled = true;
            stream = codec;
            connection = this.connection;
        }

        if (stream != null) {
            stream.cancel();
        } else if (connection != null) {
            connection.cancel();
        }
    }

    public void streamFailed(IOException e) {
        Socket socket;
        RealConnection releasedConnection;

        synchronized (connectionPool) {
            boolean isStreamReset = e instanceof DecodeException3;
            releasedConnection = null;
            boolean noNewStreams;
            if (isStreamReset) {
                ErrorCode reason = ((DecodeException3) e).reason;
                if (reason == ErrorCode.REFUSED_STREAM) {
                    // A refused stream is retried once before the route is dropped.
                    if (++refusedStreamCount <= 1) {
                        noNewStreams = false;
                    } else {
                        this.route = null;
                        noNewStreams = true;
                    }
                } else if (reason == ErrorCode.CANCEL) {
                    // Retry cancellations.
                    noNewStreams = false;
                } else {
                    // Any other stream error gives up on the connection.
                    this.route = null;
                    noNewStreams = true;
                }
            } else {
                RealConnection current = this.connection;
                if (current == null || current.isMultiplexed() && !(e instanceof RetryableException2)) {
                    noNewStreams = false;
                } else {
                    if (this.connection.allocationCount == 0) {
                        Route2 failedRoute = this.route;
                        if (failedRoute != null && e != null) {
                            routeSelector.connectFailed2(failedRoute, e);
                        }
                        this.route = null;
                    }
                    noNewStreams = true;
                }
            }
            RealConnection previousConnection = this.connection;
            socket = releaseConnectionLocked(noNewStreams, false, true);
            if (this.connection == null && reportedAcquired) {
                releasedConnection = previousConnection;
            }
        }
        ByteCounts.closeQuietly(socket);

        if (releasedConnection != null) {
            eventListener.connectionReleased(call, releasedConnection);
        }
    }

    public void acquire(RealConnection connection, boolean reportedAcquired) {
        if (this.connection != null) throw new IllegalStateException();

        this.connection = connection;
        this.reportedAcquired = reportedAcquired;
        connection.allocations.add(new WeakKeyReference(this, callStackTrace));
    }

    private void removeCall(RealConnection connection) {
        for (int i = 0, size = connection.allocations.size(); i < size; i++) {
            Reference<StreamAllocation> reference = connection.allocations.get(i);
            if (reference.get() == this) {
                connection.allocations.remove(i);
                return;
            }
        }
        throw new IllegalStateException();
    }

    public Socket takeOverConnection(RealConnection newConnection) {
        if (codec != null || connection.allocations.size() != 1) {
            throw new IllegalStateException();
        }

        // Steal the reference and release the connection we're currently holding.
        Reference<StreamAllocation> onlyAllocation = connection.allocations.get(0);
        Socket socket = releaseConnectionLocked(true, false, false);

        // Assign the newly-adopted connection to this allocation.
        connection = newConnection;
        newConnection.allocations.add(onlyAllocation);

        // Return the old connection's socket so the caller can close it outside of the lock.
        return socket;
    }

    public boolean hasMoreRoutes() {
        return route != null
                || (routeSelection != null && routeSelection.hasNext())
                || routeSelector.hasNext();
    }

    @Override public String toString() {
        RealConnection connection = connection();
        return connection != null ? connection.toString() : address.toString();
    }
}
