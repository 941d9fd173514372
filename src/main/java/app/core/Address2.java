package app.core;

import java.net.Proxy;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * The origin server that a connection reaches and how: host, port, the socket factories, the proxy and the
 * protocols to offer. Connections to equal addresses can be shared.
 */
public final class Address2 {
    public final String uriHost;
    public final int uriPort;
    public final SocketFactory socketFactory;
    public final SSLSocketFactory sslSocketFactory;
    public final HostnameVerifier hostnameVerifier;
    public final Proxy proxy;
    public final List<HttpVersion> protocols;

    public Address2(String uriHost, int uriPort, SocketFactory socketFactory, SSLSocketFactory sslSocketFactory,
            HostnameVerifier hostnameVerifier, Proxy proxy, List<HttpVersion> protocols) {
        this.uriHost = uriHost;
        this.uriPort = uriPort;
        this.socketFactory = socketFactory;
        this.sslSocketFactory = sslSocketFactory;
        this.hostnameVerifier = hostnameVerifier;
        this.proxy = proxy;
        this.protocols = ObjectUtils.immutableCopy(protocols);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Address2)) {
            return false;
        }
        Address2 that = (Address2) other;
        return uriHost.equals(that.uriHost)
                && uriPort == that.uriPort
                && socketFactory.equals(that.socketFactory)
                && equal(sslSocketFactory, that.sslSocketFactory)
                && equal(hostnameVerifier, that.hostnameVerifier)
                && equal(proxy, that.proxy)
                && protocols.equals(that.protocols);
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + uriHost.hashCode();
        result = 31 * result + uriPort;
        result = 31 * result + socketFactory.hashCode();
        result = 31 * result + (sslSocketFactory != null ? sslSocketFactory.hashCode() : 0);
        result = 31 * result + (hostnameVerifier != null ? hostnameVerifier.hashCode() : 0);
        result = 31 * result + (proxy != null ? proxy.hashCode() : 0);
        result = 31 * result + protocols.hashCode();
        return result;
    }
}
