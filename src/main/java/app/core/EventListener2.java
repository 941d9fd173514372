package app.core;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

/**
 * Listener of the stages of an HTTP call (name lookup, connection use, bytes read, end or failure). Every method
 * does nothing here; subclasses override the events they watch.
 */
public abstract class EventListener2 {
    /** A listener that watches nothing. */
    public static final EventListener2 NONE = new EventListener2() {
    };

    /** A factory that hands every call the same listener. */
    public static Transformer2 factory(final EventListener2 listener) {
        return new Transformer2() {
            @Override
            public EventListener2 create(Call call) {
                return listener;
            }
        };
    }

    public void callStart(Call call) {
    }

    public void dnsStart(Call call, String domainName) {
    }

    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
    }

    public void connectionAcquired(Call call, RealConnection connection) {
    }

    public void connectionReleased(Call call, RealConnection connection) {
    }

    public void bytesRead(Call call, long byteCount) {
    }

    public void requestHeadersStart(Call call, Endpoint request) {
    }

    public void requestHeadersEnd(Call call) {
    }

    public void requestBodyStart(Call call) {
    }

    public void requestBodyEnd(Call call, long byteCount) {
    }

    public void responseHeadersEnd(Call call, Response4 response) {
    }

    public void callEnd(Call call) {
    }

    public void callFailed(Call call, IOException ioe) {
    }
}
