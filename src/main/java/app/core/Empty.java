package app.core;

/**
 * Empty type representation.
 */
public final class Empty {
}
