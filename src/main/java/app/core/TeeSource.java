/*
 * Reads from a source and copies every byte read into a second sink, so the data reaches both the
 * caller's buffer and that sink. End of stream closes the copy sink. A read failure, or a close
 * whose wait fails, releases the watchdog instead. Each of those paths sets the closed flag first,
 * so at most one of these actions happens.
 */
package app.core;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class TeeSource implements StreamSource2 {
    public final Callback2 timeout;
    public final BufferSource source;
    public final ResponseSource2 watchdog;
    public final ByteSink4 sink;
    public boolean closed;

    public TeeSource(Callback2 timeout, BufferSource source, ResponseSource2 watchdog, ByteSink4 sink) {
        this.timeout = timeout;
        this.source = source;
        this.watchdog = watchdog;
        this.sink = sink;
    }

    @Override
    public long read(Buffer3 sink, long byteCount) throws IOException {
        long bytesRead;
        try {
            bytesRead = this.source.read(sink, byteCount);
        } catch (IOException e) {
            // A failed read releases the watchdog once so the copy is not treated as complete.
            if (!closed) {
                closed = true;
                this.watchdog.release();
            }
            throw e;
        }

        if (bytesRead == -1) {
            if (!closed) {
                closed = true;
                this.sink.close();
            }
            return -1;
        }

        // The parameter sink shadows the field: the new bytes are its last bytesRead bytes, so
        // with 100 buffered and 30 just read, bytes 70 to 99 are copied into this.sink.
        sink.copyTo(this.sink.buffer(), sink.size() - bytesRead, bytesRead);
        // Flushing after each read pushes the copy on at the pace of the caller's reads.
        this.sink.flushAll();

        return bytesRead;
    }

    @Override
    public Timeout timeout() {
        return this.source.timeout();
    }

    @Override
    public void close() throws IOException {
        // If ObjectUtils.waitFor with a 100 ms limit returns false before the stream was finished,
        // the watchdog is released; the source is closed in every case.
        if (!closed && !ObjectUtils.waitFor(this, 100, TimeUnit.MILLISECONDS)) {
            closed = true;
            watchdog.release();
        }
        source.close();
    }
}
