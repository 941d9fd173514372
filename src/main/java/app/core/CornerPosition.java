package app.core;

/** The four corners of a view, relative to the layout direction. */
public enum CornerPosition {
    TOP_START,
    TOP_END,
    BOTTOM_START,
    BOTTOM_END
}
