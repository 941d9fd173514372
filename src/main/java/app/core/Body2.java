package app.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * Binary data with a mime type, read as a stream. Each body defines one of the two names for the mime type
 * and for the length; the other name answers the same.
 */
public interface Body2 {
    /** The mime type. */
    default String getContentType() {
        return getName();
    }

    default String getName() {
        return getContentType();
    }

    /** The length in bytes, or -1 if unknown. */
    default long getContentLength() {
        return getLength();
    }

    default long getLength() {
        return getContentLength();
    }

    /** Opens a stream over the data; the caller closes it. */
    InputStream openStream() throws IOException;
}
