/*
 * Wraps a ByteSink so that, among all wrappers sharing one StreamState, only the first close takes
 * effect. That close marks the state closed and increments the success counter while holding the
 * state's lock. The delegate is then closed and the close handle notified outside the lock, and
 * any later close returns at once.
 */
package app.core;

import java.io.IOException;

/**
 * Stream wrapper whose close is recorded once in a shared {@link StreamState}.
 */
public class SharedCloseStream extends FilterWrapper {

    public final StreamState streamState;
    public final DiskCache2 outputHandle;
    public final CloseHandle closeHandle;

    public SharedCloseStream(StreamState state, ByteSink delegate, DiskCache2 outputHandle, CloseHandle closeHandle) {
        super(delegate);
        this.streamState = state;
        this.outputHandle = outputHandle;
        this.closeHandle = closeHandle;
    }

    @Override
    public void close() throws IOException {
        synchronized (streamState.lock) {
            if (streamState.closed) return;
            streamState.closed = true;
            streamState.lock.writeSuccessCount++;
        }
        super.close();
        closeHandle.onClose();
    }
}
