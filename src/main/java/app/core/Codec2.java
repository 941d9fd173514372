/*
 * Marker interface that combines MarkerType and ExtensionMarker without adding members.
 */
package app.core;

public interface Codec2 extends MarkerType, ExtensionMarker {
}
