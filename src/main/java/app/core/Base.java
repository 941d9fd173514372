/*
 * Exposes an EncodableMessage provider and an initialized flag.
 */
package app.core;

public interface Base {
    EncodableMessage getProvider();

    boolean isInitialized();
}
