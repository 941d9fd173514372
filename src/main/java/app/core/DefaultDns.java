package app.core;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The system resolver: asks {@link InetAddress} for every address of the host.
 */
public final class DefaultDns implements Dns {
    @Override
    public InetAddress[] lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException();
        }
        return InetAddress.getAllByName(hostname);
    }
}
