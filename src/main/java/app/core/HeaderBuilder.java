package app.core;

import javax.annotation.Nullable;

/** Builds an {@link Endpoint} (an HTTP request): URL, method, headers and body. */
public final class HeaderBuilder {
    ProxyAddress url;
    String method;
    HeaderList headers;
    @Nullable ByteSource3 body;

    public HeaderBuilder() {
        this.method = "GET";
        this.headers = new HeaderList();
    }

    HeaderBuilder(Endpoint request) {
        this.url = request.url;
        this.method = request.method;
        this.body = request.body;
        this.headers = request.headers.newBuilder();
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
