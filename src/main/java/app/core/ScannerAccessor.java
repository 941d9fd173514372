package app.core;

/** Marker type of the scanner view's listener constructors that the compiler made for access from outside. */
public final class ScannerAccessor {
    private ScannerAccessor() {
    }
}
