package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

/** Builds an {@link Endpoint} (an HTTP request): URL, method, headers and body. */
public final class HeaderBuilder {
    ProxyAddress url;
    String method;
    HeaderList headers;
    @Nullable ByteSource3 body;
    /** Objects attached to the request, by their type. */
    Map<Class<?>, Object> tags = new LinkedHashMap<>();

    public HeaderBuilder() {
        this.method = "GET";
        this.headers = new HeaderList();
    }

    HeaderBuilder(Endpoint request) {
        this.url = request.url;
        this.method = request.method;
        this.body = request.body;
        this.headers = request.headers.newBuilder();
        this.tags = new LinkedHashMap<>(request.tags);
    }

    public HeaderBuilder url(ProxyAddress url) {
        if (url == null) throw new NullPointerException("url == null");
        this.url = url;
        return this;
    }

    /** Sets the header {@code name} to {@code value}, replacing what it had. */
    public HeaderBuilder set(String name, String value) {
        headers.set(name, value);
        return this;
    }

    public HeaderBuilder remove(String name) {
        headers.removeAll(name);
        return this;
    }

    /** Replaces all headers with {@code headers}. */
    public HeaderBuilder headers(Headers headers) {
        this.headers = headers.newBuilder();
        return this;
    }

    /** Attaches {@code tag} to the request under {@code type}; a null tag removes the one there. */
    public <T> HeaderBuilder tag(Class<? super T> type, @Nullable T tag) {
        if (tag == null) {
            tags.remove(type);
        } else {
            tags.put(type, type.cast(tag));
        }
        return this;
    }

    public HeaderBuilder method(String method, @Nullable ByteSource3 body) {
        this.method = method;
        this.body = body;
        return this;
    }

    public Endpoint build() {
        if (url == null) throw new IllegalStateException("url == null");
        return new Endpoint(this);
    }
}
