package app.core;

public interface LiteMessage {
    boolean isInitialized();

    ExchangeChannel getUnknownFields();
}
