package app.core;

/** The shape that a Data Matrix symbol may take: any, square only, or rectangular only. */
public enum EncodeMode {
    FORCE_NONE,
    FORCE_SQUARE,
    FORCE_RECTANGLE
}
