/*
 * Reads from a wrapped source and copies each chunk just read into the sink held in buffer, so the
 * data is captured while it is consumed. The closed flag lets at most one ending run. End of
 * stream closes buffer. A read error, or an early close whose wait fails, closes timeout instead.
 */
package app.core;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class CloseableSource implements Source2 {
    public final ResourceSource timeout;
    public final BufferedByteSink buffer;
    public final CacheInterceptor timeoutSink;
    public final Source2 source;
    public boolean closed;

    public CloseableSource(CacheInterceptor asyncTimeout, Source2 bufferedSource, ResourceSource cleanupSource, BufferedByteSink bufferedOutputStream) {
        this.timeoutSink = asyncTimeout;
        this.source = bufferedSource;
        this.timeout = cleanupSource;
        this.buffer = bufferedOutputStream;
    }

    @Override
    public long read(Buffer2 buffer, long byteCount) throws IOException {
        long read;
        try {
            read = this.source.read(buffer, byteCount);
        } catch (IOException e2) {
            if (!this.closed) {
                this.closed = true;
                this.timeout.close();
            }
            throw e2;
        }
        if (read == -1) {
            if (!this.closed) {
                this.closed = true;
                this.buffer.close();
            }
            return -1;
        }
        // The new bytes sit at the end of the caller's buffer: if it held 10 bytes and read
        // returned 6, size is now 16 and bytes 10 to 15 are copied.
        buffer.copyTo(this.buffer.buffer(), buffer.size() - read, read);
        this.buffer.emitCompleteSegments();
        return read;
    }

    @Override
    public Timeout2 timeout() {
        return this.source.timeout();
    }

    @Override
    public void close() throws IOException {
        // timeout is closed only when closed is still false and ByteCounts.waitFor does not
        // succeed within 100 ms; source is closed after that.
        if (!(this.closed || ByteCounts.waitFor(this, 100, TimeUnit.MILLISECONDS))) {
            this.closed = true;
            this.timeout.close();
        }
        this.source.close();
    }
}
