package app.core;

/** Hints passed to the barcode readers. */
public enum DecodeHintType {
    /** Spend more time to find a barcode. */
    TRY_HARDER,
    /** The image holds only the barcode, with no border. */
    PURE_BARCODE,
    /** A collection of the {@link BarcodeFormat}s to look for. */
    POSSIBLE_FORMATS,
    /** The name of the character set of byte segments. */
    CHARACTER_SET,
    /** Code 39 carries a check digit. */
    ASSUME_CODE_39_CHECK_DIGIT,
    /** An int[] of the UPC/EAN extension lengths that must be present. */
    ALLOWED_EAN_EXTENSIONS,
    /** A {@link ResultPointCallback} told of each point found. */
    NEED_RESULT_POINT_CALLBACK
}
