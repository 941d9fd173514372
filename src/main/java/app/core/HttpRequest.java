/*
 * Holds an immutable HTTP request built from a RequestBuilder7: URL string, method tag, headers,
 * body and an owner object. The parsed URL, the URI and the cache policy are computed lazily and
 * kept in volatile fields. Threads racing here may each compute the value, and the last write is
 * the one kept and seen. newBuilder goes the other way, creating a builder from this request so a
 * modified copy can be made.
 */
package app.core;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;

public final class HttpRequest {
    public final String originalUrl;
    public final String tag;
    public final RawResponse headers;
    public final RequestBody2 body;
    public final Object owner;
    /**
     * These three caches start empty, apart from any URL the builder already parsed. They are
     * filled on first use by getPolicy, toUrl and toUri.
     */
    public volatile CachePolicy cachedPolicy;
    public volatile URL cachedUrl;
    public volatile URI cachedUri;

    /**
     * The marker argument is not used; construction is entirely delegated to the single-argument
     * constructor.
     */
    public HttpRequest(RequestBuilder7 requestBuilder7, Marker10 marker10) {
        this(requestBuilder7);
    }

    /**
     * These static accessors read the fields directly for other classes in the package.
     */
    public static String accessOriginalUrl(HttpRequest request) {
        return request.originalUrl;
    }

    public static Object accessOwner(HttpRequest request) {
        return request.owner;
    }

    public static RawResponse accessHeaders(HttpRequest request) {
        return request.headers;
    }

    public static String accessTag(HttpRequest request) {
        return request.tag;
    }

    public static URL accessCachedUrl(HttpRequest request) {
        return request.cachedUrl;
    }

    public static RequestBody2 accessBody(HttpRequest request) {
        return request.body;
    }

    public HttpRequest(RequestBuilder7 requestBuilder7) {
        this.originalUrl = RequestBuilder7.getUrlString(requestBuilder7);
        this.tag = RequestBuilder7.getMethod(requestBuilder7);
        this.headers = RequestBuilder7.getHeaders(requestBuilder7).build();
        this.body = RequestBuilder7.getBody(requestBuilder7);
        // When the builder has no tag, the request becomes its own owner. toString relies on this
        // case.
        this.owner = RequestBuilder7.getTag(requestBuilder7) != null ? RequestBuilder7.getTag(requestBuilder7) : this;
        this.cachedUrl = RequestBuilder7.getUrl(requestBuilder7);
    }

    /**
     * The URL string is parsed on first call and cached. Later calls return the cached instance.
     */
    public URL toUrl() {
        try {
            URL url = this.cachedUrl;
            if (url == null) {
                this.cachedUrl = url = new URL(this.originalUrl);
            }
            return url;
        }
        catch (MalformedURLException malformedURLException) {
            // A malformed URL becomes an unchecked RuntimeException. Its message is a decoded
            // prefix followed by the raw URL, and the original exception is kept as the cause.
            StringBuilder builder = new StringBuilder();
            short s = (short)(RandomState.getSeed() ^ 0x53C4);
            short s1 = (short)(RandomState.getSeed() ^ 0x77BC);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[i] = codec.encode(s + i + codec.decode(codePoint) + s1);
                i++;
            }
            String message = builder.append(new String(codePoints, 0, i)).append(this.originalUrl).toString();
            throw new RuntimeException(message, malformedURLException);
        }
    }

    public URI toUri() throws IOException {
        try {
            URI uri = this.cachedUri;
            if (uri == null) {
                // The URI is derived from toUrl through the SSL platform's conversion, so a
                // malformed URL fails with toUrl's RuntimeException before any URI work starts.
                this.cachedUri = uri = SslPlatform.getInstance().toUri(this.toUrl());
            }
            return uri;
        }
        catch (URISyntaxException uriSyntaxException) {
            // Only the syntax exception's message is carried into the IOException.
            throw new IOException(uriSyntaxException.getMessage());
        }
    }

    public String getOriginalUrl() {
        return this.originalUrl;
    }

    public String getTag() {
        return this.tag;
    }

    public RawResponse getHeaders() {
        return this.headers;
    }

    /**
     * Returns the same headers object as getHeaders.
     */
    public RawResponse headers() {
        return this.headers;
    }

    public String getHeader(String name) {
        return this.headers.getValue(name);
    }

    public List<String> getHeaderValues(String name) {
        return this.headers.getValues(name);
    }

    public RequestBody2 getBody() {
        return this.body;
    }

    public Object getOwner() {
        return this.owner;
    }

    public RequestBuilder7 newBuilder() {
        return new RequestBuilder7(this, null);
    }

    /**
     * The cache policy is parsed from the headers once and reused afterwards. The headers are
     * final, so the parsed result stays valid.
     */
    public CachePolicy getPolicy() {
        CachePolicy policy = this.cachedPolicy;
        if (policy == null) {
            this.cachedPolicy = policy = CachePolicy.fromHeaders(this.headers);
        }
        return policy;
    }

    public boolean isHttps() {
        // The URL's protocol is compared with a decoded constant. This goes through toUrl, so a
        // malformed URL throws here as well.
        return this.toUrl().getProtocol().equals(TextTools.decodePair("", (short)(SecureRandomSource2.getFallbackInt() ^ 0x1811), (short)(SecureRandomSource2.getFallbackInt() ^ 0x1455)));
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder().append(Utils2.decodeTriple("", (short)(RandomSource.nextInt2() ^ 0xB0E))).append(this.tag);
        short s = (short)(KeyProviderI.currentKey() ^ 0xFFFF9F2B);
        String separator = CryptoUtil2.decodeXorString("", s);
        StringBuilder stringBuilder2 = stringBuilder.append(separator).append(this.originalUrl);
        // When the owner is this request, null is appended instead. Appending this would call
        // toString on itself and recurse without end.
        return stringBuilder2.append(CipherReflectionUtil.decodeStringWithOffset("", (short)(SeedState.getSeed() ^ 0xFFFF9F65), (short)(SeedState.getSeed() ^ 0xFFFF9F15))).append(this.owner == this ? null : this.owner).append('}').toString();
    }
}
