package app.core;

import java.net.Proxy;

/** Builds the request line of an HTTP/1 request: its method, its target and its protocol. */
public final class RequestLineFormatter {
    private RequestLineFormatter() {
    }

    public static String format(HttpRequest request, Proxy.Type proxyType, HttpVersion protocol) {
        StringBuilder result = new StringBuilder();
        result.append(request.getTag());
        result.append(' ');
        // Through an HTTP proxy a plain request names its whole URL; otherwise only its path.
        if (!request.isHttps() && proxyType == Proxy.Type.HTTP) {
            result.append(request.toUrl());
        } else {
            result.append(Callback2.requestPath(request.toUrl()));
        }
        result.append(' ');
        result.append(protocol);
        return result.toString();
    }
}
