package app.core;

/** The bytes that frame the parts of a multipart body. */
public final class WireTags {
    public static final byte[] DASHDASH = {'-', '-'};
    public static final byte[] CRLF = {'\r', '\n'};
    public static final byte[] COLONSPACE = {':', ' '};

    private WireTags() {
    }

    /** What precedes a boundary, and follows the last one. */
    public static byte[] group() {
        return DASHDASH;
    }

    /** The end of a line. */
    public static byte[] separator() {
        return CRLF;
    }

    /** What stands between the name and the value of a header. */
    public static byte[] nameValueSeparator() {
        return COLONSPACE;
    }
}
