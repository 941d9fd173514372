package app.core;

/**
 * Marks a constructor as one for the classes beside its class only: its parameter of this type is
 * always null, and no instance of it is made.
 */
public final class AccessTag {
    private AccessTag() {
    }
}
