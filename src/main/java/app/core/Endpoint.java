package app.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;

/** An HTTP request: its URL, method, headers and (for methods that carry one) body. Built by {@link HeaderBuilder}. */
public final class Endpoint {
    public final ProxyAddress url;
    public final String method;
    public final Headers headers;
    @Nullable public final ByteSource3 body;
    public final Map<Class<?>, Object> tags;

    Endpoint(HeaderBuilder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = new Headers(builder.headers);
        this.body = builder.body;
        this.tags = Collections.unmodifiableMap(new LinkedHashMap<>(builder.tags));
    }

    public ProxyAddress url() {
        return url;
    }

    public ProxyAddress getAddress() {
        return url;
    }

    /** The key that a cached response to this request is stored under: its URL. */
    public ProxyAddress key() {
        return url;
    }

    public String method() {
        return method;
    }

    public String getMethod() {
        return method;
    }

    public Headers headers() {
        return headers;
    }

    @Nullable
    public String header(String name) {
        return headers.get(name);
    }

    public List<String> values(String name) {
        return headers.values(name);
    }

    @Nullable
    public ByteSource3 body() {
        return body;
    }

    public boolean isSecure() {
        return url.isHttps();
    }

    /** A builder that starts from this request, to change its headers. */
    public HeaderBuilder headersBuilder() {
        return new HeaderBuilder(this);
    }

    @Override
    public String toString() {
        return "Request{method=" + method + ", url=" + url + '}';
    }
}
