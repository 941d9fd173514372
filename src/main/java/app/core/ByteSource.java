package app.core;

import java.io.EOFException;
import java.io.IOException;

/**
 * Speaks HTTP/1.1 for one stream of a {@link RealConnection}: writes the request line, the headers and the
 * body, then reads the status line, the headers and the body. Its states run from {@link #STATE_IDLE} to
 * {@link #STATE_CLOSED}. The wire syntax (line ends, the header separator) is the one {@link ConnectionIo} holds.
 */
public final class ByteSource implements HttpCall2 {
    public static final int STATE_IDLE = 0;
    public static final int STATE_OPEN_REQUEST_BODY = 1;
    public static final int STATE_WRITING_REQUEST_BODY = 2;
    public static final int STATE_READ_RESPONSE_HEADERS = 3;
    public static final int STATE_OPEN_RESPONSE_BODY = 4;
    public static final int STATE_READING_RESPONSE_BODY = 5;
    public static final int STATE_CLOSED = 6;
    public static final int HEADER_LIMIT = 256 * 1024;

    /** The client, or null for a connection's own requests. */
    public final Chain client;
    /** The allocation that owns this stream, or null for a connection's own requests. */
    public final StreamAllocation streamAllocation;
    public final BufferedSource3 source;
    public final BufferedByteSink sink;
    public int state = STATE_IDLE;
    public long headerLimit = HEADER_LIMIT;

    public ByteSource(Chain client, StreamAllocation streamAllocation, BufferedSource3 source, BufferedByteSink sink) {
        this.client = client;
        this.streamAllocation = streamAllocation;
        this.source = source;
        this.sink = sink;
    }

    /** Sends the request line and the headers; the body, if any, follows through {@link #enqueue}. */
    @Override
    public void sendRequest(Endpoint request) throws IOException {
        String requestLine = RequestLineBuilder.requestLine(request, streamAllocation.connection().route().proxy().type());
        writeRequest(request.headers(), requestLine);
    }

    public void writeRequest(Headers headers, String requestLine) throws IOException {
        if (state != STATE_IDLE) throw new IllegalStateException(String.valueOf(state));
        sink.writeUtf8(requestLine).write(ConnectionIo.CRLF);
        for (int i = 0, size = headers.size(); i < size; i++) {
            sink.writeUtf8(headers.name(i))
                    .write(ConnectionIo.HEADER_SEPARATOR)
                    .writeUtf8(headers.value(i))
                    .write(ConnectionIo.CRLF);
        }
        sink.write(ConnectionIo.CRLF);
        state = STATE_OPEN_REQUEST_BODY;
    }

    /** Returns the sink for a request body: of fixed length when it is known, chunked when it is not. */
    @Override
    public ByteSink enqueue(Endpoint request, long contentLength) {
        if (contentLength == -1) {
            return newChunkedSink();
        }
        return newFixedLengthSink(contentLength);
    }

    public ByteSink newChunkedSink() {
        if (state != STATE_OPEN_REQUEST_BODY) throw new IllegalStateException(String.valueOf(state));
        state = STATE_WRITING_REQUEST_BODY;
        return new OwnedSink(this);
    }

    public ByteSink newFixedLengthSink(long contentLength) {
        if (state != STATE_OPEN_REQUEST_BODY) throw new IllegalStateException(String.valueOf(state));
        state = STATE_WRITING_REQUEST_BODY;
        return new ThrottledSink2(this, contentLength);
    }

    @Override
    public void flush() throws IOException {
        sink.flush();
    }

    @Override
    public void finish() throws IOException {
        sink.flush();
    }

    /**
     * Reads the status line and the headers. With {@code expectContinue}, returns null when the server
     * answered 100 and the body is to be sent.
     */
    @Override
    public RequestBuilder10 openSink(boolean expectContinue) throws IOException {
        if (state != STATE_OPEN_REQUEST_BODY && state != STATE_READ_RESPONSE_HEADERS) {
            throw new IllegalStateException(String.valueOf(state));
        }

        try {
            StatusLine2 statusLine = StatusLine2.parse(readHeaderLine());

            RequestBuilder10 responseBuilder = new RequestBuilder10()
                    .setUrl(statusLine.protocol)
                    .setSequence(statusLine.code)
                    .setName(statusLine.message)
                    .setHeaders(readHeaders());

            if (expectContinue && statusLine.code == StatusLine2.HTTP_CONTINUE) {
                return null;
            } else if (statusLine.code == StatusLine2.HTTP_CONTINUE) {
                state = STATE_READ_RESPONSE_HEADERS;
                return responseBuilder;
            }

            state = STATE_OPEN_RESPONSE_BODY;
            return responseBuilder;
        } catch (EOFException e) {
            // The server closed the stream before it sent a response.
            IOException exception = new IOException(String.valueOf(streamAllocation));
            exception.initCause(e);
            throw exception;
        }
    }

    private String readHeaderLine() throws IOException {
        String line = source.readUtf8Line();
        if (line == null) {
            throw new EOFException();
        }
        headerLimit -= line.length();
        if (headerLimit < 0) {
            throw new EOFException();
        }
        return line;
    }

    /** Reads header lines up to the empty line that ends them. */
    public Headers readHeaders() throws IOException {
        HeaderList headers = new HeaderList();
        for (String line; (line = readHeaderLine()).length() != 0; ) {
            headers.addLine(line);
        }
        return headers.build();
    }

    /**
     * Returns the body of {@code response}: empty when it has none, of the length it declares, or read until
     * the server closes the connection.
     */
    @Override
    public ResponseBody3 execute(Response4 response) throws IOException {
        Source2 body;
        long contentLength = HttpHeaders.getHeaderNumber(response);
        if (!HttpHeaders.hasValidBody(response)) {
            contentLength = 0;
            body = newFixedLengthSource(0);
        } else if (contentLength != -1) {
            body = newFixedLengthSource(contentLength);
        } else {
            body = newUnknownLengthSource();
        }
        return ResponseBody3.createFromSource(null, contentLength, BufferFactory2.buffer(body));
    }

    public Source2 newFixedLengthSource(long length) throws IOException {
        if (state != STATE_OPEN_RESPONSE_BODY) throw new IllegalStateException(String.valueOf(state));
        state = STATE_READING_RESPONSE_BODY;
        return new FixedLengthBodySource(this, length);
    }

    public Source2 newUnknownLengthSource() throws IOException {
        if (state != STATE_OPEN_RESPONSE_BODY) throw new IllegalStateException(String.valueOf(state));
        if (streamAllocation == null) throw new IllegalStateException();
        state = STATE_READING_RESPONSE_BODY;
        streamAllocation.noNewStreams();
        return new FinishingSource(this);
    }

    @Override
    public void cancel() {
        RealConnection connection = streamAllocation.connection();
        if (connection != null) {
            connection.cancel();
        }
    }

    /** Stops {@code timeout} from applying to the socket's stream once its body is done. */
    public void detachTimeout(ForwardingTimeout timeout) {
        Timeout2 oldDelegate = timeout.delegate();
        timeout.setDelegate(Timeout2.NOOP);
        oldDelegate.clearDeadline();
        oldDelegate.clearTimeout();
    }

    public void closeWithTimeout(ForwardingTimeout timeout) {
        detachTimeout(timeout);
    }
}
