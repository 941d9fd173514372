package app.core;

import java.io.IOException;

/** The sink of a {@link Stream}: sends what is written to it as data frames, within the write window. */
public final class FrameSink implements Sink {
    /** Data frames are sent once this many bytes are buffered. */
    public static final long EMIT_BUFFER_SIZE = 16384;

    public final Stream stream;
    public final Buffer3 sendBuffer = new Buffer3();
    public boolean closed;
    /** True when the peer is not to be sent any more data. */
    public boolean finished;

    public FrameSink(Stream stream) {
        this.stream = stream;
    }

    public static boolean isClosed(FrameSink sink) {
        return sink.closed;
    }

    public static boolean isFinished(FrameSink sink) {
        return sink.finished;
    }

    public static void setFinished(FrameSink sink, boolean finished) {
        sink.finished = finished;
    }

    @Override
    public void write(Buffer3 source, long byteCount) throws IOException {
        sendBuffer.write(source, byteCount);
        while (sendBuffer.size() >= EMIT_BUFFER_SIZE) {
            emitDataFrame(false);
        }
    }

    /** Sends one data frame, as large as the write window allows. */
    private void emitDataFrame(boolean outFinished) throws IOException {
        long toWrite;
        synchronized (stream) {
            Stream.accessWriteTimeout(stream).enter();
            try {
                while (stream.writeWindow <= 0 && !finished && !closed && Stream.accessErrorCode(stream) == null) {
                    Stream.accessWaitForUpdate(stream);
                }
            } finally {
                Stream.accessWriteTimeout(stream).throwIfTimedOut();
            }
            Stream.accessCheckWritable(stream);
            toWrite = Math.min(stream.writeWindow, sendBuffer.size());
            stream.writeWindow -= toWrite;
        }
        Stream.accessWriteTimeout(stream).enter();
        try {
            Stream.accessConnection(stream).writeData(Stream.accessId(stream),
                    outFinished && toWrite == sendBuffer.size(), sendBuffer, toWrite);
        } finally {
            Stream.accessWriteTimeout(stream).throwIfTimedOut();
        }
    }

    @Override
    public void flush() throws IOException {
        synchronized (stream) {
            Stream.accessCheckWritable(stream);
        }
        while (sendBuffer.size() > 0) {
            emitDataFrame(false);
            Stream.accessConnection(stream).flush();
        }
    }

    @Override
    public Timeout timeout() {
        return Stream.accessWriteTimeout(stream);
    }

    @Override
    public void close() throws IOException {
        synchronized (stream) {
            if (closed) return;
        }
        if (!finished) {
            if (sendBuffer.size() > 0) {
                while (sendBuffer.size() > 0) {
                    emitDataFrame(true);
                }
            } else {
                Stream.accessConnection(stream).writeData(Stream.accessId(stream), true, null, 0);
            }
        }
        synchronized (stream) {
            closed = true;
        }
        Stream.accessConnection(stream).flush();
        Stream.accessCancelIfIncomplete(stream);
    }
}
