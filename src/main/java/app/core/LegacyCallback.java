/*
 * Deprecated interface that adds no members to BaseCallback.
 */
package app.core;

@Deprecated
public interface LegacyCallback extends BaseCallback {
}
