package app.core;

/**
 * Holds the state shared by a sink view and a source view: a buffer, a size cap of at least one,
 * and a closed flag for each side. Both views are built with a reference to this object and work
 * on these fields.
 */
public final class Pipe {
    public final Buffer2 buffer = new Buffer2();
    public final long maxBufferSize;
    public boolean sinkClosed;
    public final ByteSink sinkView;
    public boolean sourceClosed;
    public final Source2 sourceView;

    public Pipe(long maxBufferSize) {
        this.sinkView = new PipeSink(this);
        this.sourceView = new PipeSource(this);
        // Zero or negative caps are rejected with an IllegalArgumentException that includes the
        // value, even though the views have already been created.
        if (maxBufferSize >= 1) {
            this.maxBufferSize = maxBufferSize;
            return;
        }
        throw new IllegalArgumentException(CryptoUtil.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 1878), (short) (SecureRandomSource2.getFallbackInt() ^ 23756)) + maxBufferSize);
    }

    public final Source2 source() {
        return this.sourceView;
    }

    public final ByteSink sink() {
        return this.sinkView;
    }
}
