/*
 * Marks an exchange channel that can produce a copy of itself through copy().
 */
package app.core;

public interface CopyableMessage extends ExchangeChannel, Cloneable {
    CopyableMessage copy();
}
