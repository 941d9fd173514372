/*
 * A closeable reader whose advance step takes a frame writer and returns a boolean, and which can
 * also be reset.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;

public interface Reader2 extends Closeable {
    boolean advance(Http2FrameWriter http2FrameWriter) throws IOException;

    void reset() throws IOException;
}
