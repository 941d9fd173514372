/*
 * Abstract closeable base that fixes a shared flag, a header source and a trailer sink at
 * construction and exposes them to subclasses as public final fields.
 */
package app.core;

import java.io.Closeable;

public abstract class BaseStream implements Closeable {
    public final BufferedByteSink trailerSink;
    public final boolean sharedFlag;
    public final BufferedSource3 headerSource;

    public BaseStream(boolean sharedFlag, BufferedSource3 headerSource, BufferedByteSink trailerSink) {
        this.sharedFlag = sharedFlag;
        this.headerSource = headerSource;
        this.trailerSink = trailerSink;
    }
}
