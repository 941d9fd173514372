/*
 * Response body backed by a given buffered source, with a fixed length and an optional
 * content-type string.
 */
package app.core;

import javax.annotation.Nullable;

public final class RawResponseBody extends ResponseBody3 {
    public final long contentLength;
    @Nullable
    public final String contentType;
    public final BufferedSource3 source;

    public RawResponseBody(@Nullable String str, long j, BufferedSource3 buffer3) {
        this.contentType = str;
        this.contentLength = j;
        this.source = buffer3;
    }

    @Override
    public MediaType2 contentType() {
        String str = this.contentType;
        if (str != null) {
            // Parsed again on each call and not cached. A null string returns null without
            // parsing.
            return MediaType2.tryParse(str);
        }
        return null;
    }

    @Override
    public long contentLength() {
        return this.contentLength;
    }

    @Override
    public BufferedSource3 source() {
        return this.source;
    }
}
