package app.core;

import java.net.URL;

/** Host names of request URLs as the HTTP client sends them. */
public final class UrlUtil {
    private UrlUtil() {
    }

    /** The host of {@code url}, with its port when that is not the scheme's default one. */
    public static String hostHeader(URL url) {
        int port = url.getPort();
        return port != -1 && port != url.getDefaultPort() ? url.getHost() + ':' + port : url.getHost();
    }

    /** The port that {@code url} connects to. */
    public static int effectivePort(URL url) {
        int port = url.getPort();
        return port != -1 ? port : url.getDefaultPort();
    }
}
