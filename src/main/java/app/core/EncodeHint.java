package app.core;

/** Hints that a barcode writer takes: the quiet zone around the code and the level of error correction. */
public enum EncodeHint {
    ERROR_CORRECTION,
    MARGIN
}
