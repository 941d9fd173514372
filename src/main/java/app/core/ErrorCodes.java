package app.core;

import java.util.Locale;

/** The error kind that a frame of the beacon's packet protocol carries: a 6-bit code. */
public final class ErrorCodes {
    private static final ErrorCodes[] CODES = new ErrorCodes[64];

    static {
        for (int i = 0; i < CODES.length; i++) {
            CODES[i] = new ErrorCodes(i);
        }
    }

    public final int code;

    private ErrorCodes(int code) {
        this.code = code;
    }

    /** The kind for the low six bits of {@code code}; none for 0, which a frame without an error carries. */
    public static ErrorCodes fromErrorCode(byte code) {
        return (code & 63) == 0 ? null : CODES[code & 63];
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "0x%02x", code);
    }
}
