package app.core;

/**
 * The HTTP protocol that a connection speaks, named as ALPN names it ({@link #toString}). The REST adapter's
 * callers also use this name for how much of each call they log: NONE, HEADERS, HEADERS_AND_ARGS, FULL, in
 * that order (they compare ordinals).
 */
public enum Protocol {
    NONE("none"),
    HEADERS("headers"),
    HEADERS_AND_ARGS("headers-and-args"),
    FULL("full"),

    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1"),
    HTTP_2("h2");

    private final String protocol;

    Protocol(String protocol) {
        this.protocol = protocol;
    }

    /** The protocol that {@code protocol} (an ALPN name) names. */
    public static Protocol get(String protocol) throws java.io.IOException {
        if (protocol.equals(HTTP_1_0.protocol)) return HTTP_1_0;
        if (protocol.equals(HTTP_1_1.protocol)) return HTTP_1_1;
        if (protocol.equals(HTTP_2.protocol)) return HTTP_2;
        throw new java.io.IOException("Unexpected protocol: " + protocol);
    }

    @Override
    public String toString() {
        return protocol;
    }
}
