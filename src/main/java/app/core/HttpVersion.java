package app.core;

/**
 * The protocols that a connection may speak. The names that ALPN/NPN use for them are library constants
 * that this source never shows: they are left blank.
 */
public enum HttpVersion {
    HTTP_1_0(""),
    HTTP_1_1(""),
    SPDY_3(""),
    HTTP_2("");

    public final String protocol;

    HttpVersion(String protocol) {
        this.protocol = protocol;
    }

    @Override
    public String toString() {
        return protocol;
    }
}
