package app.core;

/** How an elliptic-curve point is written as bytes. */
public enum PointFormat {
    UNCOMPRESSED,
    COMPRESSED,
    DO_NOT_USE_CRUNCHY_UNCOMPRESSED
}
