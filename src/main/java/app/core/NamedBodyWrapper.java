/*
 * Wraps a content source under a fixed name. Content type, length and writing are forwarded
 * unchanged, so only getName differs from the wrapped source.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

public class NamedBodyWrapper implements ContentSource {
    public final ContentSource delegate;
    /**
     * Returned by getName in place of anything the wrapped source would report.
     */
    public final String name;

    public NamedBodyWrapper(ContentSource contentSource, String str) {
        this.delegate = contentSource;
        this.name = str;
    }

    @Override
    public String getContentType() {
        return this.delegate.getContentType();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public long getLength() {
        return this.delegate.getLength();
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        this.delegate.writeTo(outputStream);
    }
}
