package app.core;

import java.io.IOException;
import java.lang.ref.Reference;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownServiceException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * A socket to one route, plain or TLS, that the connection pool keeps for reuse. It speaks HTTP/1.1 through
 * {@link ByteSource}; it takes one stream at a time, and the allocations that use it are listed in
 * {@link #allocations}. A route that needs a CONNECT tunnel through an HTTP proxy is refused.
 */
public final class RealConnection {
    public final ConnectionPool connectionPool;
    public final Route2 route;

    /** The socket to the route, and the socket that speaks to the origin (the TLS socket over it, if any). */
    public Socket rawSocket;
    public Socket socket;
    public Handshake handshake;
    public Protocol protocolVersion;
    public BufferedSource3 source;
    public BufferedByteSink sink;

    /** Once true, no new streams are created on this connection. */
    public boolean noNewStreams;

    /** The number of streams that finished on this connection without closing it. */
    public int allocationCount;

    /** The most streams that this connection carries at once. */
    public int allocationLimit = 1;

    /** The allocations that hold this connection. */
    public final List<Reference<StreamAllocation>> allocations = new ArrayList<>();

    /** When the last allocation released this connection, {@link Long#MAX_VALUE} while it is used. */
    public long idleAtNanos = Long.MAX_VALUE;

    public RealConnection(ConnectionPool connectionPool, Route2 route) {
        this.connectionPool = connectionPool;
        this.route = route;
    }

    public void connect(int connectTimeout, int readTimeout, int writeTimeout, int pingIntervalMillis,
                        boolean connectionRetryEnabled, Call call, EventListener2 eventListener) throws IOException {
        if (protocolVersion != null) throw new IllegalStateException();

        List<ConnectionSpec> connectionSpecs = route.address().connectionSpecs;
        SecureSpecSelector connectionSpecSelector = new SecureSpecSelector(connectionSpecs);

        if (route.address().sslSocketFactory == null) {
            if (!connectionSpecs.contains(ConnectionSpec.CLEARTEXT)) {
                throw new UnknownServiceException();
            }
            String host = route.address().url.host();
            if (!TlsPlatform.getPlatform().isCleartextTrafficPermitted(host)) {
                throw new UnknownServiceException(host);
            }
        }
        if (route.requiresTunnel()) {
            throw new UnknownServiceException(String.valueOf(route.proxy()));
        }

        while (true) {
            try {
                connectSocket(connectTimeout, readTimeout);
                establishProtocol(connectionSpecSelector);
                break;
            } catch (IOException e) {
                ByteCounts.closeQuietly(socket);
                ByteCounts.closeQuietly(rawSocket);
                socket = null;
                rawSocket = null;
                source = null;
                sink = null;
                handshake = null;
                protocolVersion = null;

                if (!connectionRetryEnabled || !connectionSpecSelector.isRecoverableFailure(e)) {
                    throw e;
                }
            }
        }
    }

    /** Opens the socket to the route, through a SOCKS proxy if the route names one. */
    private void connectSocket(int connectTimeout, int readTimeout) throws IOException {
        Proxy proxy = route.proxy();
        Address address = route.address();

        rawSocket = proxy.type() == Proxy.Type.DIRECT || proxy.type() == Proxy.Type.HTTP
                ? address.socketFactory.createSocket()
                : new Socket(proxy);

        rawSocket.setSoTimeout(readTimeout);
        TlsPlatform.getPlatform().connectSocket(rawSocket, route.socketAddress(), connectTimeout);

        source = BufferFactory2.buffer(BufferFactory2.source(rawSocket.getInputStream()));
        sink = BufferFactory2.buffer(BufferFactory2.sink(rawSocket.getOutputStream()));
    }

    private void establishProtocol(SecureSpecSelector connectionSpecSelector) throws IOException {
        if (route.address().sslSocketFactory == null) {
            socket = rawSocket;
            protocolVersion = Protocol.HTTP_1_1;
            return;
        }
        connectTls(connectionSpecSelector);
    }

    /** Wraps the socket in TLS, checks the server's name and pins, and reads what protocol was agreed. */
    private void connectTls(SecureSpecSelector connectionSpecSelector) throws IOException {
        Address address = route.address();
        SSLSocketFactory sslSocketFactory = address.sslSocketFactory;
        String host = address.url.host();
        boolean success = false;
        SSLSocket sslSocket = null;
        try {
            sslSocket = (SSLSocket) sslSocketFactory.createSocket(rawSocket, host, address.url.port(), true);

            // Configure the socket's ciphers, TLS versions and extensions. Only HTTP/1.1 is offered.
            ConnectionSpec connectionSpec = connectionSpecSelector.configureSocket(sslSocket);
            if (connectionSpec.supportsTlsExtensions()) {
                TlsPlatform.getPlatform().configureTls(sslSocket, host, Collections.singletonList(Protocol.HTTP_1_1));
            }

            sslSocket.startHandshake();
            SSLSession sslSocketSession = sslSocket.getSession();
            Handshake unverifiedHandshake = Handshake.get(sslSocketSession);

            // Verify that the socket's certificates are acceptable for the target host.
            if (!address.hostnameVerifier.verify(host, sslSocketSession)) {
                throw new SSLPeerUnverifiedException(host);
            }
            address.certificatePinner.check(host, unverifiedHandshake.getPeerCertificates());

            String maybeProtocol = connectionSpec.supportsTlsExtensions()
                    ? TlsPlatform.getPlatform().getSelectedProtocol(sslSocket)
                    : null;
            socket = sslSocket;
            source = BufferFactory2.buffer(BufferFactory2.source(socket.getInputStream()));
            sink = BufferFactory2.buffer(BufferFactory2.sink(socket.getOutputStream()));
            handshake = unverifiedHandshake;
            protocolVersion = maybeProtocol != null ? Protocol.get(maybeProtocol) : Protocol.HTTP_1_1;
            success = true;
        } finally {
            if (sslSocket != null) {
                TlsPlatform.getPlatform().afterHandshake(sslSocket);
            }
            if (!success) {
                ByteCounts.closeQuietly(sslSocket);
            }
        }
    }

    /** Returns true if this connection can carry a new stream to {@code address}, on {@code route} if given. */
    public boolean isEligible(Address address, Route2 route) {
        if (allocations.size() >= allocationLimit || noNewStreams) return false;
        if (!this.route.address().equalsExceptHost(address)) return false;
        return address.url.host().equals(this.route.address().url.host());
    }

    /** Returns true if a request to {@code url} may go over this connection. */
    public boolean supportsUrl(ProxyAddress url) {
        ProxyAddress routeUrl = route.address().url;
        return url.port() == routeUrl.port() && url.host().equals(routeUrl.host());
    }

    public HttpCall2 newCodec(Chain client, Timeouts2 chain, StreamAllocation streamAllocation) throws SocketException {
        socket.setSoTimeout(chain.readTimeoutMillis());
        source.timeout().timeout(chain.readTimeoutMillis(), TimeUnit.MILLISECONDS);
        sink.timeout().timeout(chain.writeTimeoutMillis(), TimeUnit.MILLISECONDS);
        return new ByteSource(client, streamAllocation, source, sink);
    }

    public Route2 route() {
        return route;
    }

    /** Closes the socket, which interrupts any handshake or stream under way. */
    public void cancel() {
        ByteCounts.closeQuietly(rawSocket);
    }

    public Socket socket() {
        return socket;
    }

    /** Returns true if this connection is ready to carry new streams. */
    public boolean isHealthy(boolean doExtensiveChecks) {
        if (socket.isClosed() || socket.isInputShutdown() || socket.isOutputShutdown()) {
            return false;
        }

        if (doExtensiveChecks) {
            try {
                int readTimeout = socket.getSoTimeout();
                try {
                    socket.setSoTimeout(1);
                    if (source.exhausted()) {
                        return false; // Stream is exhausted; socket is closed.
                    }
                    return true;
                } finally {
                    socket.setSoTimeout(readTimeout);
                }
            } catch (SocketTimeoutException ignored) {
                // Read timed out; socket is good.
            } catch (IOException e) {
                return false; // Couldn't read; socket is closed.
            }
        }

        return true;
    }

    /** The TLS handshake of this connection, or null if it is plain. */
    public Handshake protocol() {
        return handshake;
    }

    public Handshake handshake() {
        return handshake;
    }

    public boolean isMultiplexed() {
        return false;
    }
}
