/*
 * Writes a body in HTTP chunked transfer coding to the connection's sink. Each non-empty write is
 * sent as its length in hexadecimal plus CRLF, then the data, then CRLF. close writes the
 * terminating last chunk once and sets the connection's state to 3. After close, writes throw
 * IllegalStateException and flush does nothing.
 */
package app.core;

import java.io.IOException;

public final class ChunkedSink implements Sink {
    public final ConnectionIo connection;
    /**
     * Scratch space of 16 hex digit slots followed by CR (13) and LF (10); digits fill it from the
     * right so the whole size line goes out in one call.
     */
    public final byte[] hexBuffer;
    public boolean closed;

    public ChunkedSink(ConnectionIo connection) {
        this.connection = connection;
        this.hexBuffer = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 13, 10};
    }

    public ChunkedSink(ConnectionIo connection, AccessTag tag) {
        this(connection);
    }

    @Override
    public Timeout timeout() {
        return ConnectionIo.getSink(connection).timeout();
    }

    @Override
    public void write(Buffer3 source, long byteCount) throws IOException {
        // A closed sink rejects further writes with an IllegalStateException instead of writing
        // after the terminating chunk.
        if (closed) {
            short key = (short) (StaticKeyProvider.getKey() ^ 0xffff883f);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                codes[count] = shifter.fromValue(key + count + shifter.toValue(codePoint));
                count++;
            }
            throw new IllegalStateException(new String(codes, 0, count));
        } else if (byteCount != 0) {
            writeHexLength(byteCount);
            ConnectionIo.getSink(connection).write(source, byteCount);
            ConnectionIo.getSink(connection).writeBytes(ConnectionIo.getCrlf());
        }
    }

    @Override
    public synchronized void flush() throws IOException {
        if (!closed) {
            ConnectionIo.getSink(connection).flush();
        }
    }

    @Override
    public synchronized void close() throws IOException {
        if (!closed) {
            closed = true;
            ConnectionIo.getSink(connection).writeBytes(ConnectionIo.getLastChunk());
            // The state change comes only after the terminating chunk has been queued on the sink.
            ConnectionIo.setState(connection, 3);
        }
    }

    private void writeHexLength(long value) throws IOException {
        long remaining = value;
        // Digits are stored backwards from index 16, so i ends at the first digit. For 26 (0x1A),
        // two passes store the digits for 10 and 1 at indices 15 and 14, and i stops at 14.
        int i = 16;
        do {
            byte[] bArr = hexBuffer;
            i--;
            bArr[i] = ConnectionIo.getHexDigits()[(int) (15 & remaining)];
            remaining >>>= 4;
        } while (remaining != 0);

        ByteSink4 sink = ConnectionIo.getSink(connection);
        byte[] bArr2 = hexBuffer;
        // The length from i to the end covers the digits plus the CR LF tail; for 26 that is four
        // bytes starting at index 14.
        sink.writeRange(bArr2, i, bArr2.length - i);
    }
}
