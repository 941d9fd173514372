/*
 * A Payload2 wrapper that forwards name, content length and writing to a delegate, while reporting
 * its own label as the MIME type. Nothing is buffered; writeTo streams straight through the
 * delegate.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

public class NamedDelegateStream implements Payload2 {
    public final Payload2 delegate;
    public final String label;

    public NamedDelegateStream(Payload2 delegate, String label) {
        this.delegate = delegate;
        this.label = label;
    }

    @Override
    public String getName() {
        return this.delegate.getName();
    }

    @Override
    public String getMimeType() {
        // Replaces the delegate's MIME type with the label given at construction, whatever the
        // delegate would report.
        return this.label;
    }

    @Override
    public long getContentLength() {
        return this.delegate.getContentLength();
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        this.delegate.writeTo(outputStream);
    }
}
