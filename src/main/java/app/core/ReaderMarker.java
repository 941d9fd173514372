package app.core;

/** The type of the argument that marks a constructor for the coded reader code only. */
public final class ReaderMarker {
    private ReaderMarker() {
    }
}
