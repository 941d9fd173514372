package app.core;

import javax.annotation.Nullable;

/** The body of a response read from a {@link DiskCache2} entry; closing it closes the entry's snapshot. */
public final class MediaEntry extends ResponseBody3 {
    public final CacheSnapshot context;
    public final BufferedSource3 bodySource;
    @Nullable public final String contentType;
    @Nullable public final String contentLength;

    public MediaEntry(final CacheSnapshot snapshot, @Nullable String contentType, @Nullable String contentLength) {
        this.context = snapshot;
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.bodySource = BufferFactory2.buffer(new DelegatingSource(snapshot.getSource(DiskCache2.ENTRY_BODY)) {
            @Override
            public void close() throws java.io.IOException {
                snapshot.close();
                super.close();
            }
        });
    }

    @Override
    public MediaType2 contentType() {
        return contentType != null ? MediaType2.tryParse(contentType) : null;
    }

    @Override
    public long contentLength() {
        try {
            return contentLength != null ? Long.parseLong(contentLength) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public BufferedSource3 source() {
        return bodySource;
    }
}
