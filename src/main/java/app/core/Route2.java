package app.core;

import java.net.InetSocketAddress;
import java.net.Proxy;

/** One way to reach an origin server: its address, the proxy to go through (or none), and the socket address to dial. */
public final class Route2 {
    public final Address address;
    public final Proxy proxy;
    public final InetSocketAddress inetSocketAddress;

    public Route2(Address address, Proxy proxy, InetSocketAddress inetSocketAddress) {
        if (address == null) throw new NullPointerException();
        if (proxy == null) throw new NullPointerException();
        if (inetSocketAddress == null) throw new NullPointerException();
        this.address = address;
        this.proxy = proxy;
        this.inetSocketAddress = inetSocketAddress;
    }

    public Address address() {
        return address;
    }

    public Proxy proxy() {
        return proxy;
    }

    public InetSocketAddress socketAddress() {
        return inetSocketAddress;
    }

    /** Whether an HTTPS request goes through an HTTP proxy, so a CONNECT tunnel is needed. */
    public boolean requiresTunnel() {
        return address.sslSocketFactory != null && proxy.type() == Proxy.Type.HTTP;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Route2
                && ((Route2) other).address.equals(address)
                && ((Route2) other).proxy.equals(proxy)
                && ((Route2) other).inetSocketAddress.equals(inetSocketAddress);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + address.hashCode();
        result = 31 * result + proxy.hashCode();
        result = 31 * result + inetSocketAddress.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Route{" + inetSocketAddress + "}";
    }
}
