package app.core;

/** The kind of payload that a web-socket message carries. */
public enum FrameType {
    TEXT,
    BINARY
}
