package app.core;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;

/**
 * One socket to an origin server, directly or through a proxy, with TLS for secure addresses. It carries
 * HTTP/1.1 exchanges one at a time through a {@link ConnectionIo}, or many at once through a framed
 * {@link Connection} when TLS agreed on a framed protocol. An HTTP/1.1 connection has one holder, the exchange
 * that uses it; its pool keeps it between exchanges.
 */
public final class Connection2 {
    /** How a connection reaches its address: the proxy, if any, and the socket address to dial. */
    public static final class Route {
        public final Address2 address;
        public final Proxy proxy;
        public final InetSocketAddress socketAddress;

        public Route(Address2 address, Proxy proxy, InetSocketAddress socketAddress) {
            this.address = address;
            this.proxy = proxy;
            this.socketAddress = socketAddress;
        }

        public Address2 address() {
            return address;
        }

        public Proxy getProxy() {
            return proxy;
        }

        public InetSocketAddress getSocketAddress() {
            return socketAddress;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Route
                    && address.equals(((Route) other).address)
                    && proxy.equals(((Route) other).proxy)
                    && socketAddress.equals(((Route) other).socketAddress);
        }

        @Override
        public int hashCode() {
            return (31 * (31 * 17 + address.hashCode()) + proxy.hashCode()) * 31 + socketAddress.hashCode();
        }
    }

    public final ConnectionPool2 pool;
    public final Route route;
    public Socket socket;
    public boolean connected;
    public ConnectionIo httpConnection;
    public Connection framedConnection;
    public HttpVersion protocol = HttpVersion.HTTP_1_1;
    public long idleStartTimeNs;
    public Handshake handshake;
    public int recycleCount;
    public Object owner;

    public Connection2(ConnectionPool2 pool, Route route) {
        this.pool = pool;
        this.route = route;
    }

    /** Makes {@code owner} the holder of this connection; a framed connection has none. */
    public void setValue(Object owner) {
        if (isIdle()) {
            return;
        }
        synchronized (pool) {
            if (this.owner != null) {
                throw new IllegalStateException();
            }
            this.owner = owner;
        }
    }

    public void applyHeaders(Callback2 owner) {
        setValue(owner);
    }

    /** Releases the holder of this connection; false if none held it. */
    public boolean allowsBody() {
        synchronized (pool) {
            if (owner == null) {
                return false;
            }
            owner = null;
            return true;
        }
    }

    /** True if this connection is open and held by an exchange, which it no longer is then. */
    public boolean isConnected() {
        return connected && allowsBody();
    }

    /** Closes this connection if {@code owner} still holds it. */
    public void encode(Object owner) throws IOException {
        if (isIdle()) {
            throw new IllegalStateException();
        }
        synchronized (pool) {
            if (this.owner != owner) {
                return;
            }
            this.owner = null;
        }
        socket.close();
    }

    /** Opens the socket to the route, upgrades it to TLS for a secure address and picks the protocol. */
    public void connect(int connectTimeout, int readTimeout, int writeTimeout) throws IOException {
        if (connected) {
            throw new IllegalStateException();
        }
        Proxy proxy = route.proxy;
        Address2 address = route.address;
        socket = proxy.type() == Proxy.Type.DIRECT || proxy.type() == Proxy.Type.HTTP
                ? address.socketFactory.createSocket()
                : new Socket(proxy);
        socket.setSoTimeout(readTimeout);
        SslPlatform.getInstance().connect(socket, route.socketAddress, connectTimeout);
        if (address.sslSocketFactory != null) {
            upgradeToTls();
        } else {
            httpConnection = new ConnectionIo(pool, this, socket);
        }
        connected = true;
    }

    private void upgradeToTls() throws IOException {
        Address2 address = route.address;
        SslPlatform platform = SslPlatform.getInstance();
        SSLSocket sslSocket = (SSLSocket) address.sslSocketFactory.createSocket(
                socket, address.uriHost, address.uriPort, true);
        socket = sslSocket;
        platform.configureTlsSocket(sslSocket, address.uriHost, address.protocols);
        try {
            sslSocket.startHandshake();
            if (!address.hostnameVerifier.verify(address.uriHost, sslSocket.getSession())) {
                throw new SSLPeerUnverifiedException(address.uriHost);
            }
            handshake = Handshake.get(sslSocket.getSession());
            protocol = selectedProtocol(platform.selectProtocol(sslSocket), address.protocols);
        } finally {
            platform.afterHandshake(sslSocket);
        }
        if (protocol == HttpVersion.SPDY_3 || protocol == HttpVersion.HTTP_2) {
            sslSocket.setSoTimeout(0); // Framed connections time out per stream.
            framedConnection = new SocketConfig(address.uriHost, true, socket).setProtocolVersion(protocol).build();
        } else {
            httpConnection = new ConnectionIo(pool, this, socket);
        }
    }

    /** The offered protocol that the TLS handshake agreed on; HTTP/1.1 if none. */
    private static HttpVersion selectedProtocol(String selected, List<HttpVersion> offered) {
        if (selected != null) {
            for (HttpVersion version : offered) {
                if (version.toString().equals(selected)) {
                    return version;
                }
            }
        }
        return HttpVersion.HTTP_1_1;
    }

    /** Connects for {@code owner} unless connected, and sets the timeouts of {@code client}. */
    public void send(ClientConfig client, Callback2 owner, HttpRequest request) throws IOException {
        setValue(owner);
        if (!connected) {
            connect(client.connectTimeout(), client.readTimeout(), client.writeTimeout());
            if (isIdle()) {
                client.getConnectionPool().putIfUsable(this);
            }
        }
        setTimeouts(client.readTimeout(), client.writeTimeout());
    }

    public void setTimeouts(int readTimeoutMillis, int writeTimeoutMillis) throws IOException {
        if (framedConnection != null) {
            return;
        }
        socket.setSoTimeout(readTimeoutMillis);
        httpConnection.setTimeouts(readTimeoutMillis, writeTimeoutMillis);
    }

    /** The codec for one exchange of {@code engine} over this connection. */
    public HttpCodec openReader(Callback2 engine) throws IOException {
        return framedConnection != null
                ? new SpdyTransport(engine, framedConnection)
                : new CachedFileSource(engine, httpConnection);
    }

    public Route route() {
        return route;
    }

    public Route getRoute() {
        return route;
    }

    public Socket socket() {
        return socket;
    }

    public Socket getSocket() {
        return socket;
    }

    public Handshake getHandshake() {
        return handshake;
    }

    public HttpVersion getProtocol() {
        return protocol;
    }

    public void bindSink(HttpVersion protocol) {
        if (protocol == null) {
            throw new IllegalArgumentException();
        }
        this.protocol = protocol;
    }

    /** True if the socket is open in both directions. */
    public boolean isHealthy() {
        return !socket.isClosed() && !socket.isInputShutdown() && !socket.isOutputShutdown();
    }

    /** True unless the peer closed an HTTP/1.1 connection. */
    public boolean isEncodable() {
        return httpConnection == null || httpConnection.isReadable();
    }

    /** True for a framed connection, which many exchanges share. */
    public boolean isIdle() {
        return framedConnection != null;
    }

    /** True if no exchange uses this connection. */
    public boolean isIdleLong() {
        return framedConnection == null || Connection.getStreams(framedConnection).isEmpty();
    }

    /** When this connection last became idle. */
    public long idleAtNanos() {
        return framedConnection == null ? idleStartTimeNs : framedConnection.idleStartTimeNs;
    }

    public void startIdle() {
        if (framedConnection != null) {
            throw new IllegalStateException();
        }
        this.idleStartTimeNs = System.nanoTime();
    }

    public void markUsed() {
        recycleCount++;
    }

    /** How many times this connection went back to its pool. */
    public int sizeInBytes() {
        return recycleCount;
    }

    @Override
    public String toString() {
        return route.address.uriHost + ':' + route.address.uriPort;
    }
}
