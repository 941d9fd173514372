package app.core;

import java.io.Closeable;

public abstract class BaseStream implements Closeable {
    public final BufferedByteSink trailerSink;
    public final boolean sharedFlag;
    public final BufferedByteSource headerSource;

    public BaseStream(boolean sharedFlag, BufferedByteSource headerSource, BufferedByteSink trailerSink) {
        this.sharedFlag = sharedFlag;
        this.headerSource = headerSource;
        this.trailerSink = trailerSink;
    }
}
