/*
 * Marker interface that adds no members of its own to EmptyHolder24.
 */
package app.core;

public interface ExtensionMarker extends EmptyHolder24 {}
