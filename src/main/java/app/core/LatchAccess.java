package app.core;

/** The marker that the second constructor of {@link LatchCallback} takes; it carries nothing. */
public final class LatchAccess {
    private LatchAccess() {
    }
}
