package app.core;

/**
 * Marks a client of a remote API, whatever its kind.
 */
public interface Marker15 {
}
