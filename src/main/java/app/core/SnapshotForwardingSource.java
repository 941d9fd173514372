package app.core;

import java.io.IOException;

/** Reads a cached response body from its snapshot, and closes the snapshot with the body. */
public final class SnapshotForwardingSource extends ForwardingSource {
    public final ResponseBody2 body;
    public final Snapshot2 snapshot;

    public SnapshotForwardingSource(ResponseBody2 body, StreamSource2 source, Snapshot2 snapshot) {
        super(source);
        this.body = body;
        this.snapshot = snapshot;
    }

    @Override
    public void close() throws IOException {
        snapshot.close();
        super.close();
    }
}
