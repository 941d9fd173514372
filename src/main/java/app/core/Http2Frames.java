package app.core;

import java.io.IOException;
import java.util.logging.Logger;

/** What the readers of HTTP/2 frames share: the frame log, 24-bit lengths and protocol errors. */
public final class Http2Frames {
    public static final Logger LOGGER = Logger.getLogger(Http2Frames.class.getName());

    private Http2Frames() {
    }

    public static Logger logger() {
        return LOGGER;
    }

    /** Reads a 24-bit big-endian number, as frame lengths are written. */
    public static int readMedium(BufferSource source) throws IOException {
        return (source.readByte() & 0xff) << 16 | (source.readByte() & 0xff) << 8 | (source.readByte() & 0xff);
    }

    /** A protocol error, its message formatted from {@code format} and {@code args}. */
    public static IOException ioException(String format, Object... args) {
        return new IOException(ByteCounts.format(format, args));
    }
}
