package app.core;

/** The type of the argument that marks a constructor for the byte string code only. */
public final class BufferMarker {
    private BufferMarker() {
    }
}
