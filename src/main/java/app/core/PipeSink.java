/*
 * Writes bytes into a Pipe's shared buffer while holding that buffer's monitor. It blocks while
 * the buffer is at pipe.maxBufferSize and wakes waiters after each chunk. close sets
 * pipe.sourceClosed, after which write and flush throw IllegalStateException. pipe.sinkClosed,
 * which this class only reads, makes writes fail with IOException.
 */
package app.core;

import java.io.IOException;

/**
 * Sink side of a {@link Pipe}; writes into the pipe's shared buffer.
 */
public final class PipeSink implements ByteSink {
    public final Pipe pipe;
    public final Timeout2 timeout = new Timeout2();

    public PipeSink(Pipe pipe) {
        this.pipe = pipe;
    }

    @Override
    public void write(Buffer2 source, long byteCount) throws IOException {
        synchronized (pipe.buffer) {
            if (pipe.sourceClosed) {
                throw new IllegalStateException(Utils2.decodeShifted("",
                        (short) (KeySource.key() ^ 0xffff9a3c)));
            }

            // The loop copies chunks no larger than the free space. With maxBufferSize 8192, 8000
            // bytes buffered and byteCount 500, it writes 192, waits for space, then writes the
            // remaining 308.
            while (byteCount > 0) {
                if (pipe.sinkClosed) {
                    throw new IOException(ReflectionUtil.decryptString("",
                            (short) (KeySource.key() ^ 0xffffea68),
                            (short) (KeySource.key() ^ 0xffffeb2b)));
                }

                long bufferSpaceAvailable = pipe.maxBufferSize - pipe.buffer.size();
                if (bufferSpaceAvailable == 0) {
                    // After waking, continue re-runs the sinkClosed check before it measures free
                    // space again.
                    timeout.waitUntilNotified(pipe.buffer);
                    continue;
                }

                long bytesToWrite = Math.min(bufferSpaceAvailable, byteCount);
                pipe.buffer.write(source, bytesToWrite);
                byteCount -= bytesToWrite;

                // Wakes any thread waiting on pipe.buffer so it can take the bytes just added.
                pipe.buffer.notifyAll();
            }
        }
    }

    @Override
    public void flush() throws IOException {
        synchronized (pipe.buffer) {
            if (pipe.sourceClosed) {
                throw new IllegalStateException(CipherReflectionUtil.decodeStringWithXor("",
                        (short) (KeyProviderI.key() ^ 0xffffebc5)));
            }

            // A flush fails with IOException only when pipe.sinkClosed is set and bytes remain in
            // the buffer; with an empty buffer it returns quietly.
            if (pipe.sinkClosed && pipe.buffer.size() > 0) {
                short key = (short) (RandomState.getSeed() ^ 0x60e2);
                short step = (short) (RandomState.getSeed() ^ 0x5b8);
                int[] chars = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[count] = codec.fromValue(codec.toValue(codePoint) - (count * step ^ key));
                    count++;
                }
                throw new IOException(new String(chars, 0, count));
            }
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (pipe.buffer) {
            // A repeated close returns before any other check, so it cannot throw.
            if (pipe.sourceClosed)
                return; // Already closed.
            if (pipe.sinkClosed && pipe.buffer.size() > 0) {
                short key = (short) (RandomState.getSeed() ^ 0x842);
                int[] chars = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[count] = codec.fromValue(codec.toValue(codePoint) - (key + key + count));
                    count++;
                }
                throw new IOException(new String(chars, 0, count));
            }
            // Setting the flag and then notifying lets any thread waiting on the buffer observe
            // the close.
            pipe.sourceClosed = true;
            pipe.buffer.notifyAll();
        }
    }

    @Override
    public Timeout2 timeout() {
        return timeout;
    }
}
