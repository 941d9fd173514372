package app.core;

/** What {@link ValueData} and its builder {@link ValueBuilder} both read. */
public interface ValueDataOrBuilder {
    int getIntValue();

    boolean hasMessageValue();

    MessageValue getMessageValue();

    ByteString getBytesValue();
}
