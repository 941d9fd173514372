package app.core;

/**
 * Empty marker type.
 */
public final class EmptyMarker {
}
