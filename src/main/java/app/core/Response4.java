package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Models an HTTP response: request, protocol, status code, message, headers, optional body and
 * links to network, cache and prior responses, all taken from a RequestBuilder10 when constructed.
 * Every field is final except cacheControl, which is parsed from the headers on first use and kept
 * in a volatile field. close and peekBody both work through the body, and newBuilder passes this
 * response to a new RequestBuilder10. Helper methods classify the status code as success, redirect
 * or authentication challenge.
 */
public final class Response4 implements Closeable {
    public final Endpoint request;
    public final Protocol protocol;
    public final int code;
    public final String message;

    @Nullable
    public final Handshake handshake;
    public final Headers headers;

    @Nullable
    public final ResponseBody3 body;

    @Nullable
    public final Response4 networkResponse;

    @Nullable
    public final Response4 cacheResponse;

    @Nullable
    public final Response4 priorResponse;
    public final long sentRequestAtMillis;
    public final long receivedResponseAtMillis;
    @Nullable
    public volatile CacheControl cacheControl;

    /**
     * The builder's field names do not match the values they carry, so the mapping must be kept as
     * written: builder.url supplies the protocol and builder.sequence the status code, for
     * example.
     */
    public Response4(RequestBuilder10 builder) {
        this.request = builder.method;
        this.protocol = builder.url;
        this.code = builder.sequence;
        this.message = builder.name;
        this.handshake = builder.body;
        this.headers = builder.headers.build();
        this.body = builder.encoder;
        this.networkResponse = builder.signature;
        this.cacheResponse = builder.authHeader;
        this.priorResponse = builder.trailer;
        this.sentRequestAtMillis = builder.timeoutMs;
        this.receivedResponseAtMillis = builder.readTimeoutMs;
    }

    public Endpoint request() {
        return this.request;
    }

    public Protocol protocol() {
        return this.protocol;
    }

    public int code() {
        return this.code;
    }

    /**
     * Success means 200 to 299 inclusive, so 204 passes and both 199 and 300 fail.
     */
    public boolean isSuccessful() {
        return this.code >= 200 && this.code < 300;
    }

    public String message() {
        return this.message;
    }

    @Nullable
    public Handshake handshake() {
        return this.handshake;
    }

    /**
     * Returns every value of the named header, not only one.
     */
    public List<String> headers(String name) {
        return this.headers.values(name);
    }

    @Nullable
    public String header(String name) {
        return header(name, null);
    }

    @Nullable
    public String header(String name, @Nullable String defaultValue) {
        // The default is used only when the header is absent.
        String value = this.headers.get(name);
        return value != null ? value : defaultValue;
    }

    public Headers headers() {
        return this.headers;
    }

    /**
     * Asks the body's source to buffer byteCount bytes, then builds a new body from a clone of
     * that buffer rather than from the buffer itself.
     */
    public ResponseBody3 peekBody(long byteCount) throws IOException {
        BufferedSource3 source = this.body.source();
        source.request(byteCount);
        Buffer2 clone = source.buffer().clone();
        // When more than byteCount bytes were buffered, only byteCount are written into a fresh
        // buffer. For example, 8192 buffered bytes with a limit of 1024 give a body of size 1024.
        if (clone.size() > byteCount) {
            Buffer2 copy = new Buffer2();
            copy.write(clone, byteCount);
            clone.clear();
            clone = copy;
        }
        return ResponseBody3.createFromSource(this.body.contentType(), clone.size(), clone);
    }

    @Nullable
    public ResponseBody3 body() {
        return this.body;
    }

    public RequestBuilder10 newBuilder() {
        return new RequestBuilder10(this);
    }

    /**
     * 300, 301, 302, 303, 307 and 308 count as redirects; 304 and 305 do not, so a 304 returns
     * false.
     */
    public boolean isRedirect() {
        switch (this.code) {
            case 300:
            case 301:
            case 302:
            case 303:
            case 307:
            case 308:
                return true;
            default:
                return false;
        }
    }

    @Nullable
    public Response4 networkResponse() {
        return this.networkResponse;
    }

    @Nullable
    public Response4 cacheResponse() {
        return this.cacheResponse;
    }

    @Nullable
    public Response4 priorResponse() {
        return this.priorResponse;
    }

    /**
     * Only 401 and 407 yield challenges, and each selects its own header name, which is rebuilt
     * rather than stored as a literal. The header values are parsed by HttpHeaders.parseCookies,
     * and any other code gives an empty list.
     */
    public List<MediaType4> challenges() {
        String headerName;
        int i = this.code;
        if (i == 401) {
            short key = (short) (SecureRandomSource2.getFallbackInt() ^ 7170);
            short key2 = (short) (SecureRandomSource2.getFallbackInt() ^ 3453);
            int[] chars = new int["".length()];
            int length = 0;
            CodePointIterator iterator = new CodePointIterator("");
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[length] = codec.fromValue(((length * key2) ^ key) + codec.toValue(codePoint));
                length++;
            }
            headerName = new String(chars, 0, length);
        } else if (i != 407) {
            return Collections.emptyList();
        } else {
            headerName = TextDecoder.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 30830));
        }
        return HttpHeaders.parseCookies(headers(), headerName);
    }

    /**
     * Parsed lazily, without a lock. Two threads racing here may each parse and store a result,
     * and the volatile write makes the stored value visible to other threads.
     */
    public CacheControl cacheControl() {
        CacheControl cacheControl = this.cacheControl;
        if (cacheControl != null) {
            return cacheControl;
        }
        CacheControl parse = CacheControl.parse(this.headers);
        this.cacheControl = parse;
        return parse;
    }

    public long sentRequestAtMillis() {
        return this.sentRequestAtMillis;
    }

    public long receivedResponseAtMillis() {
        return this.receivedResponseAtMillis;
    }

    @Override
    public void close() {
        ResponseBody3 responseBody = this.body;
        // Closing a response that has no body throws IllegalStateException instead of doing
        // nothing.
        if (responseBody == null) {
            short key = (short) (KeyProviderI.getKey() ^ (-29720));
            short key2 = (short) (KeyProviderI.getKey() ^ (-23240));
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[i] = codec.fromValue((codec.toValue(codePoint) - (key + i)) - key2);
                i++;
            }
            throw new IllegalStateException(new String(chars, 0, i));
        }
        responseBody.close();
    }

    @Override
    public String toString() {
        // Joins the protocol, code, message and request URL with decoded separator strings and
        // ends with a closing brace.
        StringBuilder builder = new StringBuilder().append(Utils2.decodeTriple("", (short) (KeyProviderI.getKey() ^ (-8410)))).append(this.protocol).append(CryptoUtil2.decodeXorString("", (short) (SeedState.getSeed() ^ (-8427)))).append(this.code).append(CipherReflectionUtil.decodeStringWithOffset("", (short) (KeySource.key() ^ (-30415)), (short) (KeySource.key() ^ (-16229)))).append(this.message);
        short key = (short) (KeyProviderI.getKey() ^ (-31769));
        short key2 = (short) (KeyProviderI.getKey() ^ (-7117));
        int[] chars = new int["".length()];
        int i = 0;
        CodePointIterator iterator = new CodePointIterator("");
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            chars[i] = codec.fromValue(key + i + codec.toValue(codePoint) + key2);
            i++;
        }
        return builder.append(new String(chars, 0, i)).append(this.request.url()).append('}').toString();
    }
}
