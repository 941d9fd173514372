package app.core;

/** The marker that the second constructor of {@link ByteCopier2} takes; it carries nothing. */
public final class ByteCopierKey {
    private ByteCopierKey() {
    }
}
