/*
 * Holds one HTTP response: its status, headers, body, the request it answers, and links to the
 * network, cache and prior responses. The constructor copies every value out of a RequestBuilder2,
 * building the headers at that moment, and newBuilder goes back the other way. Static accessors
 * expose the same fields as plain functions. Cache-control is parsed from the headers on first use
 * and then kept, and challenges picks which header to parse from the status code.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class HttpResponse2 {
    /**
     * These are built once in the constructor from the builder's header builder and read by
     * header, values, challenges and cacheControl.
     */
    public final RawResponse headers;
    public final Handshake body;
    public HttpResponse2 networkResponse;
    /**
     * Filled lazily by cacheControl; volatile so a value written by one thread is seen by the
     * others.
     */
    public volatile CachePolicy cacheControl;
    public final HttpRequest request;
    public final HttpVersion protocol;
    public final int code;
    public final String message;
    public final AbstractRecord exchange;
    public HttpResponse2 cacheResponse;
    public final HttpResponse2 priorResponse;

    /**
     * Behaves exactly like the one-argument constructor; the AccessTag is not used.
     */
    public HttpResponse2(RequestBuilder2 builder, AccessTag access) {
        this(builder);
    }

    /**
     * Each static accessor reads one field of a response that must be non-null; the peek variants
     * return the same fields as the matching Of variants.
     */
    public static HttpResponse2 cacheResponseOf(HttpResponse2 response) {
        return response.cacheResponse;
    }

    public static String messageOf(HttpResponse2 response) {
        return response.message;
    }

    public static HttpRequest requestOf(HttpResponse2 response) {
        return response.request;
    }

    public static int codeOf(HttpResponse2 response) {
        return response.code;
    }

    public static HttpResponse2 priorResponseOf(HttpResponse2 response) {
        return response.priorResponse;
    }

    public static HttpResponse2 networkResponseOf(HttpResponse2 response) {
        return response.networkResponse;
    }

    public static RawResponse headersOf(HttpResponse2 response) {
        return response.headers;
    }

    public static HttpVersion protocolOf(HttpResponse2 response) {
        return response.protocol;
    }

    public static AbstractRecord exchangeOf(HttpResponse2 response) {
        return response.exchange;
    }

    public static Handshake bodyOf(HttpResponse2 response) {
        return response.body;
    }

    public static HttpRequest peekRequest(HttpResponse2 response) {
        return response.request;
    }

    public static HttpVersion peekProtocol(HttpResponse2 response) {
        return response.protocol;
    }

    public static int peekCode(HttpResponse2 response) {
        return response.code;
    }

    public static String peekMessage(HttpResponse2 response) {
        return response.message;
    }

    public static Handshake peekBody(HttpResponse2 response) {
        return response.body;
    }

    public static RawResponse peekHeaders(HttpResponse2 response) {
        return response.headers;
    }

    public static AbstractRecord peekExchange(HttpResponse2 response) {
        return response.exchange;
    }

    public static HttpResponse2 peekNetworkResponse(HttpResponse2 response) {
        return response.networkResponse;
    }

    public static HttpResponse2 peekCacheResponse(HttpResponse2 response) {
        return response.cacheResponse;
    }

    public static HttpResponse2 peekPriorResponse(HttpResponse2 response) {
        return response.priorResponse;
    }

    public HttpResponse2(RequestBuilder2 builder) {
        this.request = RequestBuilder2.getRequest(builder);
        this.protocol = RequestBuilder2.getProtocol(builder);
        this.code = RequestBuilder2.getCode(builder);
        this.message = RequestBuilder2.getMessage(builder);
        this.body = RequestBuilder2.getMethod(builder);
        this.headers = RequestBuilder2.getHeaders(builder).build();
        this.exchange = RequestBuilder2.getExchange(builder);
        this.networkResponse = RequestBuilder2.getNetworkResponse(builder);
        this.cacheResponse = RequestBuilder2.getCacheResponse(builder);
        this.priorResponse = RequestBuilder2.getPriorResponse(builder);
    }

    public HttpRequest request() {
        return this.request;
    }

    public HttpVersion protocol() {
        return this.protocol;
    }

    public int code() {
        return this.code;
    }

    /**
     * Only codes 200 through 299 succeed, so both 199 and 300 give false.
     */
    public boolean isSuccessful() {
        return this.code >= 200 && this.code < 300;
    }

    public String message() {
        return this.message;
    }

    public Handshake body() {
        return this.body;
    }

    public List<String> values(String name) {
        return this.headers.values(name);
    }

    /**
     * Same as header(name, null), so a missing header gives null.
     */
    public String header(String name) {
        return header(name, null);
    }

    /**
     * Returns what headers.get finds, or defaultValue when that lookup gives null; when a name has
     * several values, RawResponse.get decides which one comes back.
     */
    public String header(String name, String defaultValue) {
        String result = this.headers.get(name);
        if (result != null) {
            return result;
        }
        String result2 = defaultValue;
        return result2;
    }

    public RawResponse headers() {
        return this.headers;
    }

    public AbstractRecord exchange() {
        return this.exchange;
    }

    /**
     * Starts a RequestBuilder2 from this response's values, for building a changed copy.
     */
    public RequestBuilder2 newBuilder() {
        return new RequestBuilder2(this, null);
    }

    public boolean isRedirect() {
        // Codes 300, 301, 302, 303, 307 and 308 count as redirects; 304, 305, 306 and every other
        // code do not, so 304 returns false.
        switch (this.code) {
            case 300:
            case 301:
            case 302:
            case 303:
            case 307:
            case 308:
                return true;
            case 304:
            case 305:
            case 306:
            default:
                return false;
        }
    }

    public HttpResponse2 networkResponse() {
        return this.networkResponse;
    }

    public HttpResponse2 cacheResponse() {
        return this.cacheResponse;
    }

    public HttpResponse2 priorResponse() {
        return this.priorResponse;
    }

    /**
     * Only 401 and 407 carry challenges. Each builds its own header name from a literal with its
     * own key, then hands it with the headers to HeaderUtils.parseChallenges. Any other code
     * returns an empty list without reading the headers.
     */
    public List<AuthChallenge> challenges() {
        String challengeHeader;
        int i = this.code;
        if (i != 401) {
            if (i == 407) {
                short s = (short) (RandomState.getSeed() ^ 0x7ff2);
                int[] iArr = new int["".length()];
                CodePointIterator it = new CodePointIterator("");
                int i2 = 0;
                while (it.hasNext()) {
                    int codePoint = it.nextCodePoint();
                    CharCodec op = CharCodec.of(codePoint);
                    // Each code point is shifted down by three times the key plus its index.
                    iArr[i2] = op.fromValue(op.toValue(codePoint) - (s + s + s + i2));
                    i2++;
                }
                challengeHeader = new String(iArr, 0, i2);
            } else {
                return Collections.emptyList();
            }
        } else {
            short s2 = (short) (KeyProviderB.key() ^ 0xffffbb13);
            short s3 = (short) (KeyProviderB.key() ^ 0xffffdf25);
            int[] iArr2 = new int["".length()];
            CodePointIterator it2 = new CodePointIterator("");
            int i5 = 0;
            while (it2.hasNext()) {
                int codePoint2 = it2.nextCodePoint();
                CharCodec op2 = CharCodec.of(codePoint2);
                iArr2[i5] = op2.fromValue(op2.toValue(codePoint2) - (s2 + i5) - s3);
                i5++;
            }
            challengeHeader = new String(iArr2, 0, i5);
        }
        return HeaderUtils.parseChallenges(headers(), challengeHeader);
    }

    /**
     * The first call parses the headers and stores the result, and later calls return the stored
     * value. Two threads calling at once can both parse, and the last write is kept.
     */
    public CachePolicy cacheControl() {
        CachePolicy result = this.cacheControl;
        if (result != null) {
            return result;
        }
        CachePolicy result2 = CachePolicy.parse(this.headers);
        this.cacheControl = result2;
        return result2;
    }

    @Override
    public String toString() {
        // Joins a run-time-built prefix, then the protocol, code and message, each after its own
        // separator, and the request's original URL, ending with a closing brace.
        StringBuilder builder = new StringBuilder();
        short s = (short) (RandomSource.nextInt2() ^ 0x42f3);
        int[] iArr = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
            int codePoint = it.nextCodePoint();
            CharCodec op = CharCodec.of(codePoint);
            int value = op.toValue(codePoint);
            short[] shifts = DecodeTable.SHIFTS;
            // Since + binds tighter than ^, the table entry picked by index modulo its length is
            // XORed with s + i, not added to it.
            iArr[i] = op.fromValue(value - (shifts[i % shifts.length] ^ s + i));
            i++;
        }
        StringBuilder append = builder.append(new String(iArr, 0, i)).append(this.protocol);
        short s2 = (short) (KeySource.key() ^ 0xffffeef8);
        short s3 = (short) (KeySource.key() ^ 0xffff86d7);
        int[] iArr1 = new int["".length()];
        CodePointIterator it1 = new CodePointIterator("");
        int i1 = 0;
        while (it1.hasNext()) {
            int codePoint = it1.nextCodePoint();
            CharCodec op = CharCodec.of(codePoint);
            iArr1[i1] = op.fromValue(op.toValue(codePoint) - (s2 + i1) + s3);
            i1++;
        }
        StringBuilder append2 = append.append(new String(iArr1, 0, i1)).append(this.code);
        short s4 = (short) (SecureRandomSource.getSeedInt() ^ 0x136d);
        short s5 = (short) (SecureRandomSource.getSeedInt() ^ 0x1e81);
        int[] iArr2 = new int["".length()];
        CodePointIterator it2 = new CodePointIterator("");
        int i2 = 0;
        while (it2.hasNext()) {
            int codePoint = it2.nextCodePoint();
            CharCodec op2 = CharCodec.of(codePoint);
            iArr2[i2] = op2.fromValue(s4 + i2 + op2.toValue(codePoint) + s5);
            i2++;
        }
        StringBuilder append3 = append2.append(new String(iArr2, 0, i2)).append(this.message);
        short s6 = (short) (RandomState.getSeed() ^ 0x793);
        int[] iArr3 = new int["".length()];
        CodePointIterator it3 = new CodePointIterator("");
        int i3 = 0;
        while (it3.hasNext()) {
            int codePoint = it3.nextCodePoint();
            CharCodec op3 = CharCodec.of(codePoint);
            int value = op3.toValue(codePoint);
            short[] shifts = DecodeTable.SHIFTS;
            // By the same precedence, the table entry is XORed with 2 * s6 + i3 and the result is
            // added to the code point.
            iArr3[i3] = op3.fromValue((shifts[i3 % shifts.length] ^ s6 + s6 + i3) + value);
            i3++;
        }
        return append3.append(new String(iArr3, 0, i3)).append(this.request.getOriginalUrl()).append('}').toString();
    }
}
