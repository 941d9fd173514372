/*
 * Decorates a Body3 so its name and length come from the wrapped source, while its content is read
 * through one ExceptionTrackingInputStream created in the constructor. getInputStream always
 * returns that same stream. getException and hasException report the last IOException that stream
 * recorded, so a caller can check afterwards whether reading failed.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public class BufferedStreamWrapper implements Body3 {
    public final Body3 source;
    public final ExceptionTrackingInputStream buffer;

    public BufferedStreamWrapper(Body3 source) throws IOException {
        this.source = source;
        this.buffer = new ExceptionTrackingInputStream(source.getInputStream());
    }

    @Override
    public String getName() {
        return source.getName();
    }

    @Override
    public long getLength() {
        return source.getLength();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return buffer;
    }

    public IOException getException() {
        return ExceptionTrackingInputStream.getLastException(buffer);
    }

    public boolean hasException() {
        return ExceptionTrackingInputStream.getLastException(buffer) != null;
    }
}
