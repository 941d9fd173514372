/*
 * getDefaultMessage defaults to whatever getUnknownFields returns.
 */
package app.core;

public interface LiteMessage {
    boolean isInitialized();

    ExchangeChannel getUnknownFields();

    default ExchangeChannel getDefaultMessage() {
        return getUnknownFields();
    }
}
