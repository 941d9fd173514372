/*
 * Cloneable builder contract: merge a channel in, then produce an ExchangeChannel through build or
 * buildPartial.
 */
package app.core;

public interface MutableMessage extends LiteMessage, Cloneable {
    ExchangeChannel buildPartial();

    MutableMessage mergeFrom(ExchangeChannel channel);

    ExchangeChannel build();
}
