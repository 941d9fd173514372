package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.net.ProtocolException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

/**
 * Writes HTTP/1.1 requests to a socket and reads responses from it: the request line and headers, then a
 * body sink; the status line and headers, then a body source of fixed length, of chunks, or up to the end
 * of the stream. One exchange at a time, in this order of states.
 */
public final class ConnectionIo {
    public static final int STATE_IDLE = 0;
    public static final int STATE_OPEN_REQUEST_BODY = 1;
    public static final int STATE_WRITING_REQUEST_BODY = 2;
    public static final int STATE_READ_RESPONSE_HEADERS = 3;
    public static final int STATE_OPEN_RESPONSE_BODY = 4;
    public static final int STATE_READING_RESPONSE_BODY = 5;
    public static final int STATE_CLOSED = 6;

    public static final int ON_IDLE_HOLD = 0;
    public static final int ON_IDLE_POOL = 1;
    public static final int ON_IDLE_CLOSE = 2;

    public static final int DISCARD_TIMEOUT_MILLIS = 100;

    public static final byte[] CRLF = {'\r', '\n'};
    public static final byte[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static final byte[] LAST_CHUNK = {'0', '\r', '\n', '\r', '\n'};
    public static final byte[] HEADER_SEPARATOR = {':', ' '};

    public final ConnectionPool2 pool;
    public final Connection2 connection;
    public final Socket socket;
    public final BufferSource source;
    public final ByteSink4 sink;
    public int state = STATE_IDLE;
    public int onIdle = ON_IDLE_HOLD;

    public ConnectionIo(ConnectionPool2 pool, Connection2 connection, Socket socket) throws IOException {
        this.pool = pool;
        this.connection = connection;
        this.socket = socket;
        this.source = Streams.buffer(Streams.source(socket));
        this.sink = Streams.buffer(Streams.sink(socket));
    }

    public static BufferSource getSource(ConnectionIo io) {
        return io.source;
    }

    public static ByteSink4 getSink(ConnectionIo io) {
        return io.sink;
    }

    public static byte[] getCrlf() {
        return CRLF;
    }

    public static byte[] getHexDigits() {
        return HEX_DIGITS;
    }

    public static byte[] getLastChunk() {
        return LAST_CHUNK;
    }

    public static void setState(ConnectionIo io, int state) {
        io.state = state;
    }

    public void setTimeouts(int readTimeoutMillis, int writeTimeoutMillis) {
        if (readTimeoutMillis != 0) {
            source.timeout().timeout(readTimeoutMillis, TimeUnit.MILLISECONDS);
        }
        if (writeTimeoutMillis != 0) {
            sink.timeout().timeout(writeTimeoutMillis, TimeUnit.MILLISECONDS);
        }
    }

    /** Returns the connection to its pool once the current exchange ends. */
    public void poolOnIdle() {
        onIdle = ON_IDLE_POOL;
        if (state == STATE_IDLE) {
            onIdle = ON_IDLE_HOLD;
            ConnectionBridge.instance.pushValue(pool, connection);
        }
    }

    /** Closes the connection once the current exchange ends. */
    public void closeOnIdle() throws IOException {
        onIdle = ON_IDLE_CLOSE;
        if (state == STATE_IDLE) {
            state = STATE_CLOSED;
            connection.socket().close();
        }
    }

    public boolean isClosed() {
        return state == STATE_CLOSED;
    }

    public void closeIfOwnedBy(Callback2 owner) throws IOException {
        ConnectionBridge.instance.encodeValue(connection, owner);
    }

    public void flush() throws IOException {
        sink.flush();
    }

    /** False if the peer closed the socket; a read that waits past one millisecond means it is still open. */
    public boolean isReadable() {
        try {
            int readTimeout = socket.getSoTimeout();
            try {
                socket.setSoTimeout(1);
                return !source.isExhausted();
            } finally {
                socket.setSoTimeout(readTimeout);
            }
        } catch (SocketTimeoutException ignored) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes the request line and the headers. */
    public void writeRequest(RawResponse headers, String requestLine) throws IOException {
        if (state != STATE_IDLE) {
            throw new IllegalStateException(String.valueOf(state));
        }
        sink.writeUtf8(requestLine).writeBytes(CRLF);
        for (int i = 0, size = headers.size(); i < size; i++) {
            sink.writeUtf8(headers.name(i)).writeBytes(HEADER_SEPARATOR).writeUtf8(headers.value(i)).writeBytes(CRLF);
        }
        sink.writeBytes(CRLF);
        state = STATE_OPEN_REQUEST_BODY;
    }

    /** Reads the status line and the headers of the response, skipping interim ones. */
    public RequestBuilder2 readResponse() throws IOException {
        if (state != STATE_OPEN_REQUEST_BODY && state != STATE_READ_RESPONSE_HEADERS) {
            throw new IllegalStateException(String.valueOf(state));
        }
        try {
            while (true) {
                HttpStatusLine statusLine = HttpStatusLine.parse(source.readLine());
                RequestBuilder2 responseBuilder = new RequestBuilder2()
                        .setBody(statusLine.version)
                        .setRetryCount(statusLine.statusCode)
                        .setUrl(statusLine.reasonPhrase);
                HeadersBuilder headersBuilder = new HeadersBuilder();
                readHeaders(headersBuilder);
                responseBuilder.setHeaders(headersBuilder.build());
                if (statusLine.statusCode != HttpStatusLine.HTTP_CONTINUE) {
                    state = STATE_OPEN_RESPONSE_BODY;
                    return responseBuilder;
                }
            }
        } catch (EOFException e) {
            IOException exception = new IOException(String.valueOf(ConnectionBridge.instance.sizeOf(connection)));
            exception.initCause(e);
            throw exception;
        }
    }

    /** Reads header lines up to the empty line that ends them. */
    public void readHeaders(HeadersBuilder builder) throws IOException {
        for (String line; (line = source.readLine()).length() != 0; ) {
            ConnectionBridge.instance.setHeader(builder, line);
        }
    }

    /** A sink that writes the request body in chunks. */
    public Sink newStreamingSink() {
        if (state != STATE_OPEN_REQUEST_BODY) {
            throw new IllegalStateException(String.valueOf(state));
        }
        state = STATE_WRITING_REQUEST_BODY;
        return new ChunkedSink(this);
    }

    public Sink newFixedLengthSink(long contentLength) {
        if (state != STATE_OPEN_REQUEST_BODY) {
            throw new IllegalStateException(String.valueOf(state));
        }
        state = STATE_WRITING_REQUEST_BODY;
        return new ByteLimitSink(this, contentLength);
    }

    /** Writes a request body that was buffered whole. */
    public void writeRequestBody(LimitedSink requestBody) throws IOException {
        if (state != STATE_OPEN_REQUEST_BODY) {
            throw new IllegalStateException(String.valueOf(state));
        }
        state = STATE_READ_RESPONSE_HEADERS;
        requestBody.writeBufferTo(sink);
    }

    public StreamSource2 newFixedLengthSource(long length) throws IOException {
        if (state != STATE_OPEN_RESPONSE_BODY) {
            throw new IllegalStateException(String.valueOf(state));
        }
        state = STATE_READING_RESPONSE_BODY;
        return new FixedLengthSource(length);
    }

    /** A source that reads a chunked response body; its trailers go to {@code engine}. */
    public StreamSource2 newStreamingSource(Callback2 engine) throws IOException {
        if (state != STATE_OPEN_RESPONSE_BODY) {
            throw new IllegalStateException(String.valueOf(state));
        }
        state = STATE_READING_RESPONSE_BODY;
        return new ChunkedSource(this, engine);
    }

    /** A source that reads the response body up to the end of the stream; the connection can't be reused. */
    public StreamSource2 newUnknownLengthSource() throws IOException {
        if (state != STATE_OPEN_RESPONSE_BODY) {
            throw new IllegalStateException(String.valueOf(state));
        }
        state = STATE_READING_RESPONSE_BODY;
        return new UnknownLengthSource();
    }

    /** The response body was read to its end. */
    public void endOfInput(boolean recyclable) throws IOException {
        if (state != STATE_READING_RESPONSE_BODY) {
            throw new IllegalStateException(String.valueOf(state));
        }
        state = STATE_IDLE;
        if (recyclable && onIdle == ON_IDLE_POOL) {
            onIdle = ON_IDLE_HOLD;
            ConnectionBridge.instance.pushValue(pool, connection);
        } else if (onIdle == ON_IDLE_CLOSE) {
            state = STATE_CLOSED;
            connection.socket().close();
        }
    }

    /** The response body ended early or was given up: the connection is closed. */
    public void unexpectedEndOfInput() {
        ObjectUtils.closeQuietly(connection.socket());
        state = STATE_CLOSED;
    }

    /** Reads a response body of the length that its headers declared. */
    public final class FixedLengthSource extends AbstractSource {
        public long bytesRemaining;

        public FixedLengthSource(long length) throws IOException {
            super(ConnectionIo.this, null);
            this.bytesRemaining = length;
            if (bytesRemaining == 0) {
                readTrailers(true);
            }
        }

        @Override
        public long read(Buffer3 sink, long byteCount) throws IOException {
            if (byteCount < 0) {
                throw new IllegalArgumentException(String.valueOf(byteCount));
            }
            if (closed) {
                throw new IllegalStateException();
            }
            if (bytesRemaining == 0) {
                return -1;
            }
            long read = source.read(sink, Math.min(bytesRemaining, byteCount));
            if (read == -1) {
                abortConnection();
                throw new ProtocolException();
            }
            bytesRemaining -= read;
            if (bytesRemaining == 0) {
                readTrailers(true);
            }
            return read;
        }

        @Override
        public void close() throws IOException {
            if (closed) {
                return;
            }
            if (bytesRemaining != 0 && !ObjectUtils.waitFor(this, DISCARD_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)) {
                abortConnection();
            }
            closed = true;
        }
    }

    /** Reads a response body up to the end of the stream. */
    public final class UnknownLengthSource extends AbstractSource {
        public boolean inputExhausted;

        public UnknownLengthSource() {
            super(ConnectionIo.this, null);
        }

        @Override
        public long read(Buffer3 sink, long byteCount) throws IOException {
            if (byteCount < 0) {
                throw new IllegalArgumentException(String.valueOf(byteCount));
            }
            if (closed) {
                throw new IllegalStateException();
            }
            if (inputExhausted) {
                return -1;
            }
            long read = source.read(sink, byteCount);
            if (read == -1) {
                inputExhausted = true;
                readTrailers(false);
                return -1;
            }
            return read;
        }

        @Override
        public void close() throws IOException {
            if (closed) {
                return;
            }
            if (!inputExhausted) {
                abortConnection();
            }
            closed = true;
        }
    }
}
