/*
 * Collects the settings for one connection over an existing socket: host, client or server role,
 * protocol version, push strategy and framing mode. The setters return this so they can be chained
 * before build, which passes the config to a new Connection. The static getters read the same
 * fields.
 */
package app.core;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Configuration for a SPDY connection over a socket.
 */
public class SocketConfig {

    public Socket socket;
    public String host;
    public boolean client;
    /**
     * Defaults that apply when the matching setter is not called.
     */
    public HttpVersion      protocolVersion = HttpVersion.SPDY_3;
    public ScanListener2 pushStrategy    = ScanListener2.NOOP;
    public ProtoWriter           framingMode     = ProtoWriter.DEFAULT;

    public SocketConfig(String host, boolean client, Socket socket) throws IOException {
        this.host = host;
        this.client = client;
        this.socket = socket;
    }

    public SocketConfig(boolean client, Socket socket) throws IOException {
        // The host name comes from the socket's remote address, so the socket must already be
        // connected; an unconnected socket returns a null address and this line throws
        // NullPointerException. getHostName may perform a reverse name lookup.
        this(((InetSocketAddress) socket.getRemoteSocketAddress()).getHostName(), client, socket);
    }

    public SocketConfig setFramingMode(ProtoWriter framingMode) {

        this.framingMode = framingMode;
        return this;
    }

    public SocketConfig setProtocolVersion(HttpVersion protocolVersion) {

        this.protocolVersion = protocolVersion;
        return this;
    }


    public SocketConfig setPushStrategy(ScanListener2 pushStrategy) {

        this.pushStrategy = pushStrategy;
        return this;
    }

    /**
     * Each call creates a new Connection from this config's current settings.
     */
    public Connection build() throws IOException {
        return new Connection(this, null);
    }

    /**
     * These static accessors read fields of the given config directly; a null config throws
     * NullPointerException.
     */
    public static Socket getSocket(SocketConfig c) {
        return c.socket;
    }

    public static String getHost(SocketConfig c) {
        return c.host;
    }

    public static boolean isClient(SocketConfig c) {
        return c.client;
    }

    public static HttpVersion getProtocolVersion(SocketConfig c) {
        return c.protocolVersion;
    }

    public static ScanListener2 getPushStrategy(SocketConfig c) {
        return c.pushStrategy;
    }

    public static ProtoWriter getFramingMode(SocketConfig c) {
        return c.framingMode;
    }
}
