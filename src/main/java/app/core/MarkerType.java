/*
 * Marker interface that adds no members to ApiOptions.
 */
package app.core;

public interface MarkerType extends ApiOptions {
}
