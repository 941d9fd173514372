package app.core;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Resolves host names to IP addresses.
 */
public interface Dns {
    /**
     * The default resolver.
     */
    Dns SYSTEM = new DefaultDns();

    /**
     * Returns the IP addresses of {@code hostname}.
     */
    InetAddress[] lookup(String hostname) throws UnknownHostException;
}
