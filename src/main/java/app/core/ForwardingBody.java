/*
 * Wraps another byte source and reports its own media type, while passing the length request and
 * the write straight through to the wrapped source. As a result, only the content type differs
 * from the delegate.
 */
package app.core;

import java.io.IOException;

public class ForwardingBody extends ByteSource3 {
    public final MediaType2 mediaType;
    public final ByteSource3 delegate;

    public ForwardingBody(ByteSource3 delegate, MediaType2 mediaType) {
        this.delegate = delegate;
        this.mediaType = mediaType;
    }

    /**
     * Returns the media type given at construction, which may be null, and never the delegate's.
     */
    @Override // app.core.ByteSource3
    public MediaType2 contentType() {
        return this.mediaType;
    }

    @Override // app.core.ByteSource3
    public long contentLength() throws IOException {
        return this.delegate.contentLength();
    }

    @Override // app.core.ByteSource3
    public void writeTo(BufferedByteSink bufferedByteSink) throws IOException {
        this.delegate.writeTo(bufferedByteSink);
    }
}
