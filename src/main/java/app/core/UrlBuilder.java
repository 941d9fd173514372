package app.core;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/** Builds a {@link ProxyAddress} from its parts, or from another one with query parameters added. */
public final class UrlBuilder {
    /** Characters that a query parameter's name or value must have encoded. */
    static final String QUERY_COMPONENT_ENCODE_SET = " \"'<>#&=";

    String scheme;
    String host;
    int port = -1;
    String encodedPath = "/";
    StringBuilder encodedQuery;
    String encodedFragment;

    public UrlBuilder() {
    }

    UrlBuilder(ProxyAddress url) {
        this.scheme = url.scheme;
        this.host = url.host;
        this.port = url.port;
        this.encodedPath = url.encodedPath;
        this.encodedQuery = url.encodedQuery != null ? new StringBuilder(url.encodedQuery) : null;
        this.encodedFragment = url.encodedFragment;
    }

    public UrlBuilder scheme(String scheme) {
        if (scheme == null) throw new NullPointerException();
        this.scheme = scheme.toLowerCase(Locale.US);
        return this;
    }

    public UrlBuilder host(String host) {
        if (host == null) throw new NullPointerException();
        if (host.startsWith("[") && host.endsWith("]")) host = host.substring(1, host.length() - 1);
        this.host = host.toLowerCase(Locale.US);
        return this;
    }

    public UrlBuilder port(int port) {
        if (port <= 0 || port > 65535) throw new IllegalArgumentException(String.valueOf(port));
        this.port = port;
        return this;
    }

    /** Adds a query parameter whose name and value are encoded here. */
    public UrlBuilder addQuery(String name, String value) {
        return addEncodedQuery(
                ProxyAddress.canonicalize(name, QUERY_COMPONENT_ENCODE_SET, false, false, true, true, StandardCharsets.UTF_8),
                value == null ? null
                        : ProxyAddress.canonicalize(value, QUERY_COMPONENT_ENCODE_SET, false, false, true, true, StandardCharsets.UTF_8));
    }

    /** Adds a query parameter whose name and value are already encoded (only what must be is encoded further). */
    public UrlBuilder addEncodedQuery(String name, String value) {
        if (name == null) throw new NullPointerException();
        if (encodedQuery == null) {
            encodedQuery = new StringBuilder();
        } else {
            encodedQuery.append('&');
        }
        encodedQuery.append(ProxyAddress.canonicalize(name, QUERY_COMPONENT_ENCODE_SET, true, false, true, true, StandardCharsets.UTF_8));
        if (value != null) {
            encodedQuery.append('=')
                    .append(ProxyAddress.canonicalize(value, QUERY_COMPONENT_ENCODE_SET, true, false, true, true, StandardCharsets.UTF_8));
        }
        return this;
    }

    public ProxyAddress build() {
        if (scheme == null) throw new IllegalStateException();
        if (host == null) throw new IllegalStateException();
        int effectivePort = port != -1 ? port : ProxyAddress.defaultPort(scheme);
        return new ProxyAddress(scheme, host, effectivePort, encodedPath,
                encodedQuery != null ? encodedQuery.toString() : null, encodedFragment);
    }

    public ProxyAddress toUrl() {
        return build();
    }
}
