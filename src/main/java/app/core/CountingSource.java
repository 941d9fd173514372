/*
 * Forwards reads to a delegate source while counting bytes, and reports completion to the owning
 * Call's listener once. The report comes from the first read failure, with its exception, or from
 * close, with null; either way it carries the bytes read so far.
 */
package app.core;

import java.io.IOException;

public class CountingSource extends ForwardingSource {
    public final Call owner;
    public boolean closed = false;
    public long bytesRead = 0L;

    public CountingSource(Call owner, Source2 source) {
        super(source);
        this.owner = owner;
    }

    @Override public long read(Buffer2 sink, long byteCount) throws IOException {
        try {
            long read = delegate().read(sink, byteCount);
            // Only positive results are counted, so -1 at end of stream never lowers the total.
            if (read > 0) bytesRead += read;
            return read;
        } catch (IOException e) {
            notifyOnce(e);
            throw e;
        }
    }

    @Override public void close() throws IOException {
        super.close();
        notifyOnce(null);
    }

    private void notifyOnce(IOException e) {
        if (closed) return;
        // Setting the flag before notifying keeps a later close or failure from reporting a second
        // time.
        closed = true;
        owner.listener.onComplete(false, owner, bytesRead, e);
    }
}
