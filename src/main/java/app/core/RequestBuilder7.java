package app.core;

import java.net.URL;

/** Builds an {@link HttpRequest}: its URL, method, headers, body and tag. */
public final class RequestBuilder7 {
    public String urlString;
    public URL url;
    /** The HTTP method; blank until one is set. */
    public String method;
    public HeadersBuilder headers;
    public RequestBody2 body;
    public Object tag;

    public RequestBuilder7() {
        this.method = "";
        this.headers = new HeadersBuilder();
    }

    /** A builder that starts from {@code request}. */
    public RequestBuilder7(HttpRequest request, Object unused) {
        this.urlString = request.originalUrl;
        this.url = request.cachedUrl;
        this.method = request.tag;
        this.body = request.body;
        this.tag = request.owner;
        this.headers = request.headers.newBuilder();
    }

    public static String getUrlString(RequestBuilder7 builder) {
        return builder.urlString;
    }

    public static URL getUrl(RequestBuilder7 builder) {
        return builder.url;
    }

    public static String getMethod(RequestBuilder7 builder) {
        return builder.method;
    }

    public static HeadersBuilder getHeaders(RequestBuilder7 builder) {
        return builder.headers;
    }

    public static RequestBody2 getBody(RequestBuilder7 builder) {
        return builder.body;
    }

    public static Object getTag(RequestBuilder7 builder) {
        return builder.tag;
    }

    public RequestBuilder7 setUrlString(String url) {
        if (url == null) {
            throw new IllegalArgumentException();
        }
        this.urlString = url;
        this.url = null;
        return this;
    }

    public RequestBuilder7 setMethod(String method, RequestBody2 body) {
        if (method == null || method.length() == 0) {
            throw new IllegalArgumentException();
        }
        this.method = method;
        this.body = body;
        return this;
    }

    /** Sets the header {@code name} to {@code value}, replacing its other values. */
    public RequestBuilder7 setHeader(String name, String value) {
        headers.set(name, value);
        return this;
    }

    /** The same as {@link #build()}. */
    public HttpRequest buildRequest() {
        return build();
    }

    /** The same as {@link #setHeader}. */
    public RequestBuilder7 header(String name, String value) {
        return setHeader(name, value);
    }

    public HttpRequest build() {
        if (urlString == null) {
            throw new IllegalStateException();
        }
        return new HttpRequest(this);
    }
}
