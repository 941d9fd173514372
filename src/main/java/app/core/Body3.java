package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Binary data with a mime type, read as a stream. Each body defines one of the names for the mime type, the
 * length and the stream; the other names answer the same.
 */
public interface Body3 {
    /** The mime type. */
    default String getMimeType() {
        return getName();
    }

    default String getMediaType() {
        return getMimeType();
    }

    default String contentType() {
        return getMediaType();
    }

    /** The mime type too; a body that is also an output may give its file name here, and its type in the others. */
    default String getName() {
        return contentType();
    }

    /** The length in bytes, or -1 if unknown. */
    default long getLength() {
        return getContentLength();
    }

    default long getContentLength() {
        return getLength();
    }

    /** The same stream, under the name that HttpErrorException reads the error body by. */
    default InputStream source() throws IOException {
        return openStream();
    }

    /** Opens a stream over the data; the caller closes it. */
    default InputStream openStream() throws IOException {
        return getInputStream();
    }

    default InputStream getInputStream() throws IOException {
        return getStream();
    }

    default InputStream getStream() throws IOException {
        return inputStream();
    }

    default InputStream inputStream() throws IOException {
        return openInputStream();
    }

    default InputStream openInputStream() throws IOException {
        return openStream();
    }

    /** All the data. */
    default byte[] bytes() throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        writeTo(out);
        return out.toByteArray();
    }

    /** Copies the data to {@code out}. */
    default void writeTo(OutputStream out) throws IOException {
        InputStream in = openStream();
        try {
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
    }
}
