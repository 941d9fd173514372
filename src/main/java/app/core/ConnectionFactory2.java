/*
 * Factory contract that opens a Channel over a ByteSink4, opens a Reader2 over a BufferSource, and
 * reports its HttpVersion.
 */
package app.core;

public interface ConnectionFactory2 {
    Channel open(ByteSink4 byteSink4, boolean z);

    Reader2 openSession(BufferSource bufferSource, boolean z);

    HttpVersion getTransport();

    /** The same as {@link #openSession}. */
    default Reader2 newReader(BufferSource bufferSource, boolean z) {
        return openSession(bufferSource, z);
    }
}
