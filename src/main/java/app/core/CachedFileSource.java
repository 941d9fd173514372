/*
 * Runs one HTTP exchange over a ConnectionIo, choosing request and response body framing from
 * headers whose names and values are built at runtime, and from the content length. The Callback2
 * supplies the current request, response and connection, used to format the request line and to
 * decide whether the connection can be reused. writeRequestBody sends the request line with
 * headers, openResponseSource gives the sink for the outgoing body, readResponseHeaders and
 * createRequestBody read the reply, and flushRequest pools or closes the connection according to
 * canReuse.
 */
package app.core;

import java.io.IOException;

public final class CachedFileSource implements HttpCodec {
    public final ConnectionIo storage;
    public final Callback2 store;

    public CachedFileSource(Callback2 store, ConnectionIo storage) {
        this.store = store;
        this.storage = storage;
    }

    @Override
    public Sink openResponseSource(HttpRequest request, long contentLength) throws IOException {
        short key = (short) (RandomSource.seed() ^ 23569);
        int[] iArr = new int["".length()];
        CodePointIterator t = new CodePointIterator("");
        int i = 0;
        while (t.hasNextCodePoint()) {
            int pos = t.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(pos);
            short[] sArr = DecodeTable.table;
            // The shift uses a DecodeTable entry chosen by index modulo the table length, XORed
            // with the key plus the index, so the table wraps for long literals.
            iArr[i] = codec.fromValue((codec.toValue(pos) - (sArr[i % sArr.length] ^ (key + i))));
            i++;
        }
        String header = request.getHeader(new String(iArr, 0, i));
        short key2 = (short) (SecureRandomSource2.seed() ^ 0x2432);
        short key3 = (short) (SecureRandomSource2.seed() ^ 0x66ac);
        int[] iArr2 = new int["".length()];
        CodePointIterator t2 = new CodePointIterator("");
        int i2 = 0;
        while (t2.hasNextCodePoint()) {
            int pos2 = t2.nextCodePoint();
            CharCodec codec2 = CharCodec.forCodePoint(pos2);
            iArr2[i2] = codec2.fromValue(codec2.toValue(pos2) - (key2 + i2) + key3);
            i2++;
        }
        // equalsIgnoreCase returns false for a null header, so an absent header just falls through
        // to the length check.
        if (new String(iArr2, 0, i2).equalsIgnoreCase(header)) {
            return this.storage.newStreamingSink();
        }
        if (contentLength != -1) {
            return this.storage.newFixedLengthSink(contentLength);
        }
        throw new IllegalStateException(Utils2.decodeKeyed("", (short) (SeedState.seed() ^ 0xffffc562), (short) (SeedState.seed() ^ 0xffffc03d)));
    }

    @Override
    public void finishRequest() throws IOException {
        this.storage.flush();
    }

    @Override
    public void writeRequestHeaders(LimitedSink limitedSink) throws IOException {
        this.storage.writeRequestBody(limitedSink);
    }

    @Override
    public void writeRequestBody(HttpRequest request) throws IOException {
        this.store.onWritingRequestHeaders();
        String requestLine = RequestLineFormatter.format(request, this.store.getConnection().getRoute().getProxy().type(), this.store.getConnection().getProtocol());
        this.storage.writeRequest(request.headers(), requestLine);
    }

    @Override
    public RequestBuilder2 readResponseHeaders() throws IOException {
        return this.storage.readResponse();
    }

    @Override
    public void flushRequest() throws IOException {
        // A reusable connection is pooled when idle; any other is closed when idle.
        if (canReuse()) {
            this.storage.poolOnIdle();
        } else {
            this.storage.closeOnIdle();
        }
    }

    @Override
    public boolean canReuse() {
        HttpRequest request = this.store.getRequest();
        short key = (short) (KeySource.seed() ^ 0xfffff5b8);
        short key2 = (short) (KeySource.seed() ^ 0xffffd928);
        int[] iArr = new int["".length()];
        CodePointIterator t = new CodePointIterator("");
        int i = 0;
        while (t.hasNextCodePoint()) {
            int pos = t.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(pos);
            iArr[i] = codec.fromValue((codec.toValue(pos) - (key + i)) - key2);
            i++;
        }
        String name = new String(iArr, 0, i);
        String header = request.getHeader(name);
        String expected = Utils2.decode("", (short) (SeedState.seed() ^ 0xffff9115));
        if (expected.equalsIgnoreCase(header)) {
            return false;
        }
        if (expected.equalsIgnoreCase(this.store.getResponse().header(name))) {
            return false;
        }
        return !this.storage.isClosed();
    }

    @Override
    public AbstractRecord createRequestBody(HttpResponse2 response) throws IOException {
        StreamSource2 streamSourcePassthru = resolveEntry(response);
        return new PayloadBody(response.headers(), Streams.buffer(streamSourcePassthru));
    }

    private StreamSource2 resolveEntry(HttpResponse2 response) throws IOException {
        // A response without a body gets a zero-length source, so readers see the end at once.
        if (!Callback2.hasBody(response)) {
            return this.storage.newFixedLengthSource(0);
        }
        short key = (short) (RandomSource.seed() ^ 0x6203);
        short step = (short) (RandomSource.seed() ^ 0x7c1f);
        int[] iArr = new int["".length()];
        CodePointIterator t = new CodePointIterator("");
        int i = 0;
        while (t.hasNextCodePoint()) {
            int pos = t.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(pos);
            iArr[i] = codec.fromValue((i * step ^ key) + codec.toValue(pos));
            i++;
        }
        String header = response.header(new String(iArr, 0, i));
        // Order of choice: streaming when the header matches, then fixed length when contentLength
        // is not -1, else an unknown-length source; for example length 512 with no match gives a
        // 512-byte source.
        if (ReflectionUtil.decode("", (short) (SecureRandomSource2.seed() ^ 0x5912)).equalsIgnoreCase(header)) {
            return this.storage.newStreamingSource(this.store);
        }
        long length = HeaderUtils.contentLength(response);
        if (length != -1) {
            return this.storage.newFixedLengthSource(length);
        }
        return this.storage.newUnknownLengthSource();
    }

    @Override
    public void cancel(Callback2 callback) throws IOException {
        this.storage.closeIfOwnedBy(callback);
    }
}
