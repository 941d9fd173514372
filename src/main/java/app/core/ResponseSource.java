/*
 * Wraps a Body2 so its content is read through an ExceptionCapturingInputStream, while content
 * type and length pass straight through; callers can later ask whether reading raised an
 * IOException.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public class ResponseSource implements Body2 {

    public final Body2 source;
    public final ExceptionCapturingInputStream buffer;

    public ResponseSource(final Body2 source) throws IOException {
        this.source = source;
        // The source stream is opened here, once, so construction can already throw IOException.
        this.buffer = new ExceptionCapturingInputStream(source.openStream());
    }

    @Override
    public String getContentType() {
        return source.getContentType();
    }

    @Override
    public long getContentLength() {
        return source.getContentLength();
    }

    @Override
    public InputStream openStream() throws IOException {
        return buffer;
    }

    public IOException getStreamError() {
        return ExceptionCapturingInputStream.getFailure(buffer);
    }

    public boolean hasStreamError() {
        return ExceptionCapturingInputStream.getFailure(buffer) != null;
    }
}
