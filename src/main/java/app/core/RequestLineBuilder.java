/*
 * Builds the start of an HTTP request line: the method, a space, the address and then a
 * keyed-decoded suffix. The full address is used only for non-secure endpoints behind an HTTP
 * proxy; every other case uses the form returned by hostAndPort.
 */
package app.core;

import java.net.Proxy;

/**
 * Строит строку запроса для исходящего HTTP-запроса.
 *
 * <p>При HTTP-прокси для незащищённого адреса адрес записывается целиком.
 */
public final class RequestLineBuilder {

    public static String requestLine(Endpoint endpoint, Proxy.Type proxyType) {
        StringBuilder sb = new StringBuilder();
        sb.append(endpoint.getMethod());
        sb.append(' ');

        if (useAbsoluteForm(endpoint, proxyType)) {
            sb.append(endpoint.getAddress());
        } else {
            sb.append(hostAndPort(endpoint.getAddress()));
        }
        final short delta = (short) (0xc477 ^ KeyProviderI.getKey());
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codePoints[i] = mapper.fromOffset(delta + i + mapper.toOffset(codePoint));
            i++;
        }
        sb.append(new String(codePoints, 0, i));
        return sb.toString();
    }

    public static boolean useAbsoluteForm(Endpoint endpoint, Proxy.Type proxyType) {
        // For example, a non-secure endpoint with Proxy.Type.HTTP gives true. The same endpoint
        // with DIRECT or SOCKS gives false, and so does a secure endpoint with HTTP.
        return !endpoint.isSecure() && proxyType == Proxy.Type.HTTP;
    }

    public static String hostAndPort(ProxyAddress proxyAddress) {
        // encodedQuery is appended after encodedPath only when it is non-null; otherwise the path
        // is returned alone.
        String host = proxyAddress.encodedPath();
        String port = proxyAddress.encodedQuery();
        if (port != null) {
            host = new StringBuilder(host).append("").append(port).toString();
        }
        return host;
    }
}
