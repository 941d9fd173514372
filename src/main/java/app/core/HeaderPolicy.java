package app.core;

/** How a block of received headers may open, reply to or add to a stream. */
public enum HeaderPolicy {
    SPDY_SYN_STREAM,
    SPDY_REPLY,
    SPDY_HEADERS,
    HTTP_20_HEADERS;

    /** A headers frame for a stream that does not exist is an error (SPDY headers and replies). */
    public boolean failIfStreamAbsent() {
        return this == SPDY_REPLY || this == SPDY_HEADERS;
    }

    /** A stream-opening frame for a stream that exists is an error (SPDY syn stream). */
    public boolean failIfStreamPresent() {
        return this == SPDY_SYN_STREAM;
    }

    /** Headers that add to a stream arrived before its first headers (SPDY headers). */
    public boolean failIfHeadersAbsent() {
        return this == SPDY_HEADERS;
    }

    /** A reply arrived for a stream that already has headers (SPDY reply). */
    public boolean failIfHeadersPresent() {
        return this == SPDY_REPLY;
    }
}
