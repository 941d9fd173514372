package app.core;

/** The reasons for which a framed (HTTP/2 or SPDY) stream or connection is reset or closed. */
public enum ErrorCode {
    NO_ERROR(0, -1, 0),
    PROTOCOL_ERROR(1, 1, 1),
    INVALID_STREAM(1, 2, -1),
    STREAM_IN_USE(1, 8, -1),
    INTERNAL_ERROR(2, 6, 2),
    FLOW_CONTROL_ERROR(3, 7, -1),
    REFUSED_STREAM(7, 3, -1),
    CANCEL(8, 5, -1);

    /** The HTTP/2 code, the SPDY/3 RST_STREAM code and the SPDY/3 GOAWAY code; -1 where there is none. */
    public final int httpCode;
    public final int spdyRstCode;
    public final int spdyGoAwayCode;

    ErrorCode(int httpCode, int spdyRstCode, int spdyGoAwayCode) {
        this.httpCode = httpCode;
        this.spdyRstCode = spdyRstCode;
        this.spdyGoAwayCode = spdyGoAwayCode;
    }
}
