package app.core;

/** The type of the argument that marks a platform's constructor for the generated code only. */
public final class RequestMarker {
    private RequestMarker() {
    }
}
