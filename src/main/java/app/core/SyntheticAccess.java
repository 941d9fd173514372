package app.core;

/** Marks the constructor of a builder that its message calls; it carries nothing. */
public final class SyntheticAccess {
    private SyntheticAccess() {
    }
}
