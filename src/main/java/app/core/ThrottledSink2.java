/*
 * Sink that forwards writes to a connection's sink while enforcing a fixed byte count. remaining
 * starts at the declared content length and drops with each accepted write, and a write larger
 * than what is left fails before anything is forwarded. Close marks the sink closed and throws if
 * bytes are still owed. Otherwise it detaches the forwarding timeout and sets the connection state
 * to 3. After close, write throws, while flush and further closes do nothing.
 */
package app.core;

import java.io.IOException;
import java.net.ProtocolException;

public final class ThrottledSink2 implements ByteSink {

    public final ForwardingTimeout timeout;
    public final ByteSource connection;
    public long remaining;
    public boolean closed;

    public ThrottledSink2(ByteSource connection, long contentLength) {
        this.connection = connection;
        // Wraps the connection sink's own timeout so that exactly this object can be detached at
        // close.
        this.timeout = new ForwardingTimeout(connection.sink.timeout());
        this.remaining = contentLength;
    }

    @Override public Timeout2 timeout() {
        return timeout;
    }

    @Override public void write(Buffer2 source, long byteCount) throws IOException {
        // Writing after close raises IllegalStateException rather than an IOException.
        if (closed) throw new IllegalStateException(CipherReflectionUtil.decodeStringWithKey("", (short) (KeySource.key() ^ 0xffffdc4b), (short) (KeySource.key() ^ 0xffffd0c0)));

        ByteCounts.checkOffsetAndCount(source.size(), 0, byteCount);
        // With remaining 10, a write of 4 passes and leaves 6; a following write of 7 throws with
        // both numbers in the message and forwards nothing.
        if (byteCount > remaining) {
            short prefixKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x1340);
            int[] prefixChars = new int["".length()];
            CodePointIterator prefixIterator = new CodePointIterator("");
            int prefixLength = 0;
            while (prefixIterator.hasNext()) {
                int codePoint = prefixIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                prefixChars[prefixLength] = codec.encode(codec.decode(codePoint) - (prefixKey + prefixLength));
                prefixLength++;
            }
            short separatorKey = (short) (KeyProviderI.getValue() ^ 0xffffbb76);
            int[] separatorChars = new int["".length()];
            CodePointIterator separatorIterator = new CodePointIterator("");
            int separatorLength = 0;
            while (separatorIterator.hasNext()) {
                int codePoint = separatorIterator.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                separatorChars[separatorLength] = codec.encode((separatorKey ^ separatorLength) + codec.decode(codePoint));
                separatorLength++;
            }
            throw new ProtocolException(
                new String(prefixChars, 0, prefixLength)
                    + remaining
                    + new String(separatorChars, 0, separatorLength)
                    + byteCount);
        }
        connection.sink.write(source, byteCount);
        // remaining drops only after the underlying write returns, so a write that throws leaves
        // the count unchanged.
        remaining -= byteCount;
    }

    @Override public void flush() throws IOException {
        // Flushing after close is silently ignored.
        if (closed) return;
        connection.sink.flush();
    }

    @Override public void close() throws IOException {
        if (closed) return;
        closed = true;
        // closed is already true when this throws, so a second close returns without throwing.
        if (remaining > 0) {
            throw new ProtocolException(ReflectionUtil.decryptString("", (short) (SeedState.getSeed() ^ 0xffff9f97), (short) (SeedState.getSeed() ^ 0xfffffa75)));
        }
        // Detaching and the state change happen only when the full count was written.
        connection.detachTimeout(timeout);
        connection.state = 3;
    }
}
