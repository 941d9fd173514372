package app.core;

/** Receives the header blocks that the peer sends on an HTTP/2 stream after its first one. */
public interface HeadersListener {
    void onHeaders(Headers headers);
}
