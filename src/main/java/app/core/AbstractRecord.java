package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The body of a response: its media type, its length and a source of its bytes. Each body defines one of the
 * names for each of these; the other names answer the same.
 */
public abstract class AbstractRecord implements Closeable {
    /** The media type, or null if unknown. */
    public MediaType3 contentType() {
        return getMediaType();
    }

    public MediaType3 getMediaType() {
        return getSource();
    }

    public MediaType3 getSource() {
        return contentType();
    }

    /** The length in bytes, or -1 if unknown. */
    public long contentLength() {
        return getLength();
    }

    public long getLength() {
        return getTimestamp();
    }

    public long getTimestamp() {
        return contentLength();
    }

    /** The source of the body's bytes. */
    public BufferSource getBody() {
        return getMetadata();
    }

    public BufferSource getMetadata() {
        return getTarget();
    }

    public BufferSource getTarget() {
        return getBody();
    }

    public BufferSource source() {
        return getBody();
    }

    /** The whole body as text, in the charset of its media type (UTF-8 if it names none); closes the body. */
    public final String string() throws IOException {
        BufferSource source = getBody();
        try {
            MediaType3 type = contentType();
            Charset charset = type != null ? type.getCharsetOrDefault(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
            Buffer3 buffer = new Buffer3();
            buffer.transferFrom(source);
            return new String(buffer.readByteArray(buffer.size()), charset);
        } finally {
            ObjectUtils.closeQuietly(source);
        }
    }

    public final InputStream getStream() {
        return getBody().inputStream();
    }

    @Override
    public void close() throws IOException {
        getBody().close();
    }
}
