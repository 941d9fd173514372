/*
 * Source wrapper that passes each read to its delegate. When a read throws IOException, it stores
 * that exception on the BufferedBody and then rethrows it.
 */
package app.core;

import java.io.IOException;

public class ErrorRecordingSource extends DelegatingSource {
    public final BufferedBody body;

    public ErrorRecordingSource(BufferedBody body, Source2 delegate) {
        super(delegate);
        this.body = body;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) throws IOException {
        try {
            return super.read(sink, byteCount);
        } catch (IOException error) {
            // The exception is stored first and then rethrown unchanged, so callers of read still
            // see the same error.
            this.body.failure = error;
            throw error;
        }
    }
}
