package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.Socket;

/** Makes sources and sinks over streams, sockets and files, and buffers them. */
public final class Streams {
    private Streams() {
    }

    public static BufferSource buffer(StreamSource2 source) {
        return new BufferedStreamSource(source);
    }

    public static ByteSink4 buffer(Sink sink) {
        return new RealBufferedSink(sink);
    }

    /** The same as {@link #buffer(Sink)}. */
    public static ByteSink4 wrap(Sink sink) {
        return buffer(sink);
    }

    public static StreamSource2 source(InputStream in) {
        return source(in, new Timeout());
    }

    public static StreamSource2 source(final InputStream in, final Timeout timeout) {
        if (in == null) throw new IllegalArgumentException();
        return new StreamSource2() {
            @Override
            public long read(Buffer3 sink, long byteCount) throws IOException {
                if (byteCount < 0) throw new IllegalArgumentException();
                if (byteCount == 0) return 0;
                timeout.throwIfReached();
                byte[] bytes = new byte[(int) Math.min(byteCount, Segment.SIZE)];
                int read = in.read(bytes, 0, bytes.length);
                if (read == -1) return -1;
                sink.writeRange(bytes, 0, read);
                return read;
            }

            @Override
            public Timeout timeout() {
                return timeout;
            }

            @Override
            public void close() throws IOException {
                in.close();
            }
        };
    }

    /** A source that reads the socket; a read that times out closes the socket. */
    public static StreamSource2 source(Socket socket) throws IOException {
        AsyncTimeoutBase timeout = socketTimeout(socket);
        final StreamSource2 source = source(socket.getInputStream(), timeout);
        return new StreamSource2() {
            @Override
            public long read(Buffer3 sink, long byteCount) throws IOException {
                timeout.enter();
                try {
                    long read = source.read(sink, byteCount);
                    timeout.exit(true);
                    return read;
                } catch (IOException e) {
                    throw timeout.exitWithError(e);
                }
            }

            @Override
            public Timeout timeout() {
                return timeout;
            }

            @Override
            public void close() throws IOException {
                source.close();
            }
        };
    }

    public static StreamSource2 fromFile(File file) throws FileNotFoundException {
        return source(new FileInputStream(file));
    }

    public static Sink sink(OutputStream out) {
        return sink(out, new Timeout());
    }

    public static Sink sink(final OutputStream out, final Timeout timeout) {
        if (out == null) throw new IllegalArgumentException();
        return new Sink() {
            @Override
            public void write(Buffer3 source, long byteCount) throws IOException {
                timeout.throwIfReached();
                out.write(source.readByteArray(byteCount));
            }

            @Override
            public void flush() throws IOException {
                out.flush();
            }

            @Override
            public Timeout timeout() {
                return timeout;
            }

            @Override
            public void close() throws IOException {
                out.close();
            }
        };
    }

    /** A sink that writes to the socket; a write that times out closes the socket. */
    public static Sink sink(Socket socket) throws IOException {
        AsyncTimeoutBase timeout = socketTimeout(socket);
        final Sink sink = sink(socket.getOutputStream(), timeout);
        return new Sink() {
            @Override
            public void write(Buffer3 source, long byteCount) throws IOException {
                timeout.enter();
                try {
                    sink.write(source, byteCount);
                    timeout.exit(true);
                } catch (IOException e) {
                    throw timeout.exitWithError(e);
                }
            }

            @Override
            public void flush() throws IOException {
                timeout.enter();
                try {
                    sink.flush();
                    timeout.exit(true);
                } catch (IOException e) {
                    throw timeout.exitWithError(e);
                }
            }

            @Override
            public Timeout timeout() {
                return timeout;
            }

            @Override
            public void close() throws IOException {
                sink.close();
            }
        };
    }

    public static Sink fileSink(File file) throws FileNotFoundException {
        return sink(new FileOutputStream(file));
    }

    private static AsyncTimeoutBase socketTimeout(final Socket socket) {
        return new AsyncTimeoutBase() {
            @Override
            public void closeSocket() {
                try {
                    socket.close();
                } catch (Exception e) {
                    // The timed out operation fails on the closed socket.
                }
            }
        };
    }
}
