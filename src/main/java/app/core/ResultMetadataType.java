package app.core;

/** Kinds of metadata that a read result may carry. */
public enum ResultMetadataType {
    ERROR_CORRECTION_LEVEL,
    BYTE_SEGMENTS,
    ISSUE_NUMBER,
    POSSIBLE_COUNTRY,
    UPC_EAN_EXTENSION,
    PDF417_EXTRA_METADATA,
    STRUCTURED_APPEND_SEQUENCE,
    STRUCTURED_APPEND_PARITY
}
