package app.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * Named body of known length whose content comes from an InputStream supplied by the caller.
 */
public class StreamResource implements Body3 {
    public final long length;
    public final String name;
    public final InputStream stream;

    public StreamResource(String name, long length, InputStream stream, AccessMarker marker) {
        this(name, length, stream);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public long getLength() {
        return this.length;
    }

    public StreamResource(String name, long length, InputStream stream) {
        this.name = name;
        // The length is stored as given and is not checked against what the stream holds.
        this.length = length;
        this.stream = stream;
    }

    @Override
    public InputStream getStream() throws IOException {
        // Returns the same stream object on each call, so its content can be read through only
        // once unless the stream supports reset.
        return this.stream;
    }
}
