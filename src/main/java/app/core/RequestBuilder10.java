/*
 * Mutable builder that collects the parts of a Response4, either from scratch or copied from an
 * existing Response4, and produces one with build. Setters return this so calls can be chained.
 * The signature and auth-header setters reject a response holding a body or any nested response,
 * and setTrailer rejects only a body, in each case with IllegalArgumentException. build requires
 * method, url and name, and a non-negative sequence.
 */
package app.core;

import javax.annotation.Nullable;

public class RequestBuilder10 {
    @Nullable
    public Endpoint method;

    @Nullable
    public Protocol url;
    /**
     * Both constructors start this at -1, so build fails until a value of zero or more is set or
     * copied.
     */
    public int sequence;
    public String name;

    public HeaderList headers;

    @Nullable
    public ResponseBody3 encoder;

    @Nullable
    public Response4 authHeader;

    @Nullable
    public Response4 trailer;

    @Nullable
    public Response4 signature;

    @Nullable
    public Handshake body;

    /**
     * Set from sentRequestAtMillis when copying a response; build does not check it.
     */
    public long timeoutMs;

    public long readTimeoutMs;

    public RequestBuilder10() {
        this.sequence = -1;
        this.headers = new HeaderList();
    }

    /**
     * Copies every part of the response and takes the headers through newBuilder so they can be
     * edited here. signature comes from networkResponse, authHeader from cacheResponse and trailer
     * from priorResponse.
     */
    public RequestBuilder10(Response4 response4) {
        this.sequence = -1;
        this.method = response4.request;
        this.url = response4.protocol;
        this.sequence = response4.code;
        this.name = response4.message;
        this.body = response4.handshake;
        this.headers = response4.headers.newBuilder();
        this.encoder = response4.body;
        this.signature = response4.networkResponse;
        this.authHeader = response4.cacheResponse;
        this.trailer = response4.priorResponse;
        this.timeoutMs = response4.sentRequestAtMillis;
        this.readTimeoutMs = response4.receivedResponseAtMillis;
    }

    public RequestBuilder10 setMethod(Endpoint request) {
        this.method = request;
        return this;
    }

    public RequestBuilder10 setUrl(Protocol protocol) {
        this.url = protocol;
        return this;
    }

    public RequestBuilder10 setSequence(int code) {
        this.sequence = code;
        return this;
    }

    public RequestBuilder10 setName(String message) {
        this.name = message;
        return this;
    }

    public RequestBuilder10 setBody(@Nullable Handshake handshake) {
        this.body = handshake;
        return this;
    }

    /**
     * Calls HeaderList.set, while setHeader calls addChecked, so the two behave as those
     * HeaderList methods do.
     */
    public RequestBuilder10 addHeader(String name, String value) {
        this.headers.set(name, value);
        return this;
    }

    public RequestBuilder10 setHeader(String name, String value) {
        this.headers.addChecked(name, value);
        return this;
    }

    public RequestBuilder10 removeHeader(String name) {
        this.headers.removeAll(name);
        return this;
    }

    /**
     * Replaces all collected headers with a builder started from the given Headers.
     */
    public RequestBuilder10 setHeaders(Headers headers) {
        this.headers = headers.newBuilder();
        return this;
    }

    public RequestBuilder10 setEncoder(@Nullable ResponseBody3 encoder) {
        this.encoder = encoder;
        return this;
    }

    /**
     * A non-null response must have no body, networkResponse, cacheResponse or priorResponse; null
     * simply clears the field.
     */
    public RequestBuilder10 setSignature(@Nullable Response4 response4) {
        if (response4 != null) {
            validateWith(CipherReflectionUtil.decodeStringWithKey("", (short) (RandomSource.nextInt2() ^ 0x586c), (short) (RandomSource.nextInt2() ^ 0x2939)), response4);
        }
        this.signature = response4;
        return this;
    }

    public RequestBuilder10 setAuthHeader(@Nullable Response4 response4) {
        if (response4 != null) {
            short key = (short) (KeyProviderI.next() ^ 0xffffa780);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int c = iterator.next();
                CharCodec codec = CharCodec.of(c);
                chars[i] = codec.toChar((key ^ i) + codec.fromChar(c));
                i++;
            }
            // The prefix passed to validateWith is computed here and begins the exception message.
            validateWith(new String(chars, 0, i), response4);
        }
        this.authHeader = response4;
        return this;
    }

    /**
     * Checks body, networkResponse, cacheResponse and priorResponse in that order and throws for
     * the first non-null one, so only one problem is reported. The message is the caller's prefix
     * followed by a suffix computed in each branch. A response with all four null passes.
     */
    private void validateWith(String str, Response4 response4) {
        if (response4.body != null) {
            short key = (short) (SeedState.getSeed() ^ 0xffffe190);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int c = iterator.next();
                CharCodec codec = CharCodec.of(c);
                chars[i] = codec.toChar(codec.fromChar(c) - (key + key + i));
                i++;
            }
            throw new IllegalArgumentException(str + new String(chars, 0, i));
        } else if (response4.networkResponse != null) {
            throw new IllegalArgumentException(str + CryptoUtil2.decodeOffsetString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x60aa), (short) (SecureRandomSource2.getFallbackInt() ^ 0x799f)));
        } else if (response4.cacheResponse != null) {
            short key = (short) (KeyProviderB.next() ^ 0xfffffaa1);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int c = iterator.next();
                CharCodec codec = CharCodec.of(c);
                chars[i] = codec.toChar(key + key + key + i + codec.fromChar(c));
                i++;
            }
            throw new IllegalArgumentException(str + new String(chars, 0, i));
        } else if (response4.priorResponse != null) {
            short key = (short) (RandomSource.nextInt2() ^ 0x71c1);
            int[] chars = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int c = iterator.next();
                CharCodec codec = CharCodec.of(c);
                chars[i] = codec.toChar(key + i + codec.fromChar(c));
                i++;
            }
            throw new IllegalArgumentException(str + new String(chars, 0, i));
        }
    }

    /**
     * Unlike the signature and auth-header setters, this checks only for a body; other nested
     * responses are accepted.
     */
    public RequestBuilder10 setTrailer(@Nullable Response4 response4) {
        if (response4 != null) {
            checkNoEncoder(response4);
        }
        this.trailer = response4;
        return this;
    }

    private void checkNoEncoder(Response4 response4) {
        if (response4.body != null) {
            throw new IllegalArgumentException(StringDecoder.decodeOffset("", (short) (KeyProviderI.next() ^ 0xffffa7ab)));
        }
    }

    public RequestBuilder10 setTimeoutMs(long sent) {
        this.timeoutMs = sent;
        return this;
    }

    public RequestBuilder10 setReadTimeoutMs(long received) {
        this.readTimeoutMs = received;
        return this;
    }

    /**
     * Checks run in order: method, then url, then sequence, then name, so the first missing part
     * decides the message. For example, with method, url and name set but sequence left at -1,
     * build throws an IllegalStateException whose message ends in -1.
     */
    public Response4 build() {
        if (this.method == null) {
            throw new IllegalStateException(StringDecoder.decrypt("", (short) (SeedProvider.getSeed() ^ 0x11fd)));
        }
        if (this.url == null) {
            throw new IllegalStateException(StringUnmasker.unmask("", (short) (SeedState.getSeed() ^ 0xfffff230), (short) (SeedState.getSeed() ^ 0xffffe498)));
        }
        if (this.sequence >= 0) {
            if (this.name != null) {
                return new Response4(this);
            }
            throw new IllegalStateException(CryptoUtil.decode("", (short) (KeyProviderI.next() ^ 0xffff9381), (short) (KeyProviderI.next() ^ 0xffff9196)));
        }
        // This is reached only for a negative sequence; the computed text is followed by the
        // offending value.
        short key = (short) (RandomSource.nextInt2() ^ 0x3892);
        int[] chars = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int c = iterator.next();
            CharCodec codec = CharCodec.of(c);
            chars[i] = codec.toChar(codec.fromChar(c) - (key ^ i));
            i++;
        }
        throw new IllegalStateException(new String(chars, 0, i) + this.sequence);
    }
}
