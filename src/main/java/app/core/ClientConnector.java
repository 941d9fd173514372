/*
 * Fetches two URLs from a FirmwareRelease config in parallel and reports the result to a
 * StatusListener3. start enqueues one request for rescueUrl and one for url, each with its own
 * callback. The static helpers set url and token and trigger deliver or fail from outside the
 * class. The listener gets a status only once both values are set, and at most one error.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ClientConnector {

    public final FirmwareRelease config;
    public final StatusListener3 listener;
    public final ClientConfig client;
    /**
     * Once fail sets this, later failures are not reported again.
     */
    public boolean closed;

    public String url;
    public String token;

    public ClientConnector(FirmwareRelease config, StatusListener3 listener) {
        this.config = config;
        this.listener = listener;

        client = new ClientConfig();
        // Connect, read and write each time out after 30 seconds.
        client.setConnectTimeout(30L, TimeUnit.SECONDS);
        client.setReadTimeout(30L, TimeUnit.SECONDS);
        client.setWriteTimeout(30L, TimeUnit.SECONDS);

        // Offers HTTP/1.1 and HTTP/2 to the client.
        final List<HttpVersion> protos = new ArrayList<>();
        protos.add(HttpVersion.HTTP_1_1);
        protos.add(HttpVersion.HTTP_2);

        client.setProtocols(protos);

        closed = false;
    }

    public void start() {
        final HttpRequest rescueRequest = new RequestBuilder7().setUrlString(config.rescueUrl).build();
        final HttpRequest urlRequest = new RequestBuilder7().setUrlString(config.url).build();

        // Both calls are asynchronous and may finish in either order, which is why deliver waits
        // for both values.
        client.newCall(rescueRequest).enqueue(new RescueCallback(this));
        client.newCall(urlRequest).enqueue(new ForwardingCallback5(this));
    }

    private void fail(Exception error) {
        // Only the first failure reaches the listener.
        if (!closed) {
            closed = true;
            listener.onError(new DownloadException(ReflectionUtil.decryptString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x454b), (short) (SecureRandomSource2.getFallbackInt() ^ 0xAD3)), error));
        }
    }

    private void deliver() {
        // Does nothing until both token and url are non-null, so it can be called after each value
        // arrives.
        if (token != null && url != null) {
            listener.onStatus(token, url);
        }
    }

    public static String setUrl(ClientConnector slot, String slot2) {
        slot.url = slot2;
        return slot2;
    }

    public static String setToken(ClientConnector slot, String slot2) {
        slot.token = slot2;
        return slot2;
    }

    public static void reportFailure(ClientConnector slot, Exception slot2) {
        slot.fail(slot2);
    }

    public static void reportStatus(ClientConnector slot) {
        slot.deliver();
    }

}
