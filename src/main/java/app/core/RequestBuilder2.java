/*
 * Mutable builder for HttpResponse2 that is either filled through chained setters or seeded from
 * an existing response by its peek accessors. The setters for linked responses check what they are
 * given, build enforces the required fields, and static accessors let other code read every field
 * back.
 */
package app.core;

public class RequestBuilder2 {
    public AbstractRecord cache;
    public HttpVersion body;
    public HeadersBuilder headers;
    public HttpResponse2 fallback;
    public Handshake method;
    public HttpRequest uri;
    public String url;
    public HttpResponse2 prev;
    public HttpResponse2 next;
    public int retryCount;

    public RequestBuilder2() {
        // -1 marks the code as unset; build rejects any negative value, so a code must be set
        // through setRetryCount or copied from a response.
        this.retryCount = -1;
        this.headers = new HeadersBuilder();
    }

    /**
     * Each field is seeded from the given response; headers come through newBuilder, so later
     * header calls go to that builder.
     */
    public RequestBuilder2(HttpResponse2 response) {
        this.retryCount = -1;
        this.uri = HttpResponse2.peekRequest(response);
        this.body = HttpResponse2.peekProtocol(response);
        this.retryCount = HttpResponse2.peekCode(response);
        this.url = HttpResponse2.peekMessage(response);
        this.method = HttpResponse2.peekBody(response);
        this.headers = HttpResponse2.peekHeaders(response).newBuilder();
        this.cache = HttpResponse2.peekExchange(response);
        this.prev = HttpResponse2.peekNetworkResponse(response);
        this.next = HttpResponse2.peekCacheResponse(response);
        this.fallback = HttpResponse2.peekPriorResponse(response);
    }

    public RequestBuilder2 setUri(HttpRequest request) {
        this.uri = request;
        return this;
    }

    public RequestBuilder2 setBody(HttpVersion protocol) {
        this.body = protocol;
        return this;
    }

    public RequestBuilder2 setRetryCount(int code) {
        this.retryCount = code;
        return this;
    }

    public RequestBuilder2 setUrl(String message) {
        this.url = message;
        return this;
    }

    public RequestBuilder2 setMethod(Handshake body) {
        this.method = body;
        return this;
    }

    public RequestBuilder2 addHeader(String name, String value) {
        this.headers.add(name, value);
        return this;
    }

    public RequestBuilder2 putHeader(String name, String value) {
        this.headers.set(name, value);
        return this;
    }

    public RequestBuilder2 removeHeader(String name) {
        this.headers.removeAll(name);
        return this;
    }

    /**
     * Replaces the whole header builder, so headers added earlier through this builder are
     * dropped.
     */
    public RequestBuilder2 setHeaders(RawResponse headers) {
        this.headers = headers.newBuilder();
        return this;
    }

    public RequestBuilder2 setCache(AbstractRecord cacheResponse) {
        this.cache = cacheResponse;
        return this;
    }

    public RequestBuilder2 setPrev(HttpResponse2 networkResponse) {
        // A null argument clears the field without any check; a non-null one must pass
        // validateNext.
        if (networkResponse != null) {
            validateNext(StringDecoder.decodeWithKey("", (short) (ShiftSeed.getSeed() ^ 0x2821)), networkResponse);
        }
        this.prev = networkResponse;
        return this;
    }

    public RequestBuilder2 setNext(HttpResponse2 cacheResponse) {
        // Same rule as setPrev: only non-null values are checked.
        if (cacheResponse != null) {
            validateNext(CharDecoder.decode("", (short) (ShiftSeed.getSeed() ^ 0x2bf0)), cacheResponse);
        }
        this.next = cacheResponse;
        return this;
    }

    // A linked response must not carry its own body or linked responses.
    private void validateNext(String fieldName, HttpResponse2 response) {
        // The exchange is checked first, then the network, cache and prior responses in that
        // order; the first one found throws an IllegalArgumentException whose message starts with
        // fieldName.
        if (HttpResponse2.peekExchange(response) == null) {
            if (HttpResponse2.peekNetworkResponse(response) != null) {
                throw new IllegalArgumentException(fieldName + TokenDecoder.decodeWithKeys("",
                        (short) (RandomState.getSeed() ^ 0x3aa7), (short) (RandomState.getSeed() ^ 0x3171)));
            } else if (HttpResponse2.peekCacheResponse(response) != null) {
                throw new IllegalArgumentException(fieldName + StringDecoder.decodeWithOffset("",
                        (short) (KeyProviderX.key() ^ 0xffffbe69)));
            } else if (HttpResponse2.peekPriorResponse(response) != null) {
                throw new IllegalArgumentException(fieldName + TokenDecoder.decodeWithKey("", (short) (ShiftSeed.getSeed() ^ 0x4b17)));
            }
        } else {
            StringBuilder builder = new StringBuilder().append(fieldName);
            short key = (short) (KeyProviderI.nextKey() ^ 0xfffff5af);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[i] = codec.encode(codec.decode(codePoint) - (key + key + i));
                i++;
            }
            throw new IllegalArgumentException(builder.append(new String(codes, 0, i)).toString());
        }
    }

    public RequestBuilder2 setFallback(HttpResponse2 response) {
        // Unlike setPrev and setNext, a non-null value here is rejected only when it has an
        // exchange, so it may carry its own linked responses.
        if (response != null) {
            validateFallback(response);
        }
        this.fallback = response;
        return this;
    }

    private void validateFallback(HttpResponse2 response) {
        if (HttpResponse2.peekExchange(response) != null) {
            short key = (short) (OffsetSeed.getSeed() ^ 0xffffbf01);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int value = codec.decode(codePoint);
                short[] keys = KeyTable.KEYS;
                codes[i] = codec.encode((keys[i % keys.length] ^ key + key + i) + value);
                i++;
            }
            throw new IllegalArgumentException(new String(codes, 0, i));
        }
    }

    public HttpResponse2 build() {
        // The checks run in order: uri, then body, then the code; the first failing one throws
        // IllegalStateException and nothing is built.
        if (this.uri == null) {
            throw new IllegalStateException(SymbolDecoder.decode("",
                    (short) (RandomState.getSeed() ^ 0x5b35), (short) (RandomState.getSeed() ^ 0x6835)));
        } else if (this.body == null) {
            short key = (short) (KeyProviderX.key() ^ 0xffffdb0a);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[i] = codec.encode(codec.decode(codePoint) - (key ^ i));
                i++;
            }
            throw new IllegalStateException(new String(codes, 0, i));
        } else if (this.retryCount >= 0) {
            // The response is constructed from this builder, with null as the second argument.
            return new HttpResponse2(this, null);
        } else {
            StringBuilder builder = new StringBuilder();
            short key = (short) (KeyProviderI.nextKey() ^ 0xffffdd2a);
            short step = (short) (KeyProviderI.nextKey() ^ 0xffffaa54);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[i] = codec.encode(codec.decode(codePoint) - (i * step ^ key));
                i++;
            }
            // The message ends with the rejected value; for example, a builder made with the
            // no-argument constructor and no setRetryCount call fails here with a message ending
            // in -1.
            throw new IllegalStateException(builder.append(new String(codes, 0, i)).append(this.retryCount).toString());
        }
    }

    /**
     * The AccessTag argument is ignored.
     */
    public RequestBuilder2(HttpResponse2 httpResponse2, AccessTag options) {
        this(httpResponse2);
    }

    /**
     * Static accessors for the fields; several come in pairs that read the same field, such as
     * getUri and getRequest or getRetryCount and getCode.
     */
    public static HttpRequest getUri(RequestBuilder2 builder) {
        return builder.uri;
    }

    public static int getRetryCount(RequestBuilder2 builder) {
        return builder.retryCount;
    }

    public static String getUrl(RequestBuilder2 builder) {
        return builder.url;
    }

    public static Handshake getMethod(RequestBuilder2 builder) {
        return builder.method;
    }

    public static HeadersBuilder getHeaders(RequestBuilder2 builder) {
        return builder.headers;
    }

    public static AbstractRecord getCache(RequestBuilder2 builder) {
        return builder.cache;
    }

    public static HttpResponse2 getPrev(RequestBuilder2 builder) {
        return builder.prev;
    }

    public static HttpResponse2 getNext(RequestBuilder2 builder) {
        return builder.next;
    }

    public static HttpResponse2 getFallback(RequestBuilder2 builder) {
        return builder.fallback;
    }

    public static HttpVersion getBody(RequestBuilder2 builder) {
        return builder.body;
    }

    /**
     * From here on each accessor repeats one of the ones above: getRequest reads uri, getProtocol
     * body, getCode retryCount, getMessage url, getExchange cache, getNetworkResponse prev,
     * getCacheResponse next and getPriorResponse fallback.
     */
    public static HttpRequest getRequest(RequestBuilder2 builder) {
        return builder.uri;
    }

    public static HttpVersion getProtocol(RequestBuilder2 builder) {
        return builder.body;
    }

    public static int getCode(RequestBuilder2 builder) {
        return builder.retryCount;
    }

    public static String getMessage(RequestBuilder2 builder) {
        return builder.url;
    }

    public static AbstractRecord getExchange(RequestBuilder2 builder) {
        return builder.cache;
    }

    public static HttpResponse2 getNetworkResponse(RequestBuilder2 builder) {
        return builder.prev;
    }

    public static HttpResponse2 getCacheResponse(RequestBuilder2 builder) {
        return builder.next;
    }

    public static HttpResponse2 getPriorResponse(RequestBuilder2 builder) {
        return builder.fallback;
    }
}
