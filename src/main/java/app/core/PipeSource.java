package app.core;

import java.io.IOException;

/**
 * Source side of a {@link Pipe}; reads from the pipe's shared buffer, waiting while it is empty and the sink
 * is still open.
 */
public final class PipeSource implements Source2 {
    public final Pipe pipe;
    public final Timeout2 timeout = new Timeout2();

    public PipeSource(Pipe pipe) {
        this.pipe = pipe;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) throws IOException {
        synchronized (pipe.buffer) {
            if (pipe.sourceClosed) {
                throw new IllegalStateException();
            }

            while (pipe.buffer.size() == 0) {
                if (pipe.sinkClosed) {
                    return -1L;
                }
                timeout.waitUntilNotified(pipe.buffer);
            }

            long result = pipe.buffer.read(sink, byteCount);
            pipe.buffer.notifyAll();
            return result;
        }
    }

    @Override
    public void close() {
        synchronized (pipe.buffer) {
            pipe.sourceClosed = true;
            pipe.buffer.notifyAll();
        }
    }

    @Override
    public Timeout2 timeout() {
        return timeout;
    }
}
