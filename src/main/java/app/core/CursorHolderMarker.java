package app.core;

/** Marks the {@link CursorHolder} constructor that other classes of the package call. */
public final class CursorHolderMarker {
    private CursorHolderMarker() {
    }
}
