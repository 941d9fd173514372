package app.core;

/** The fields of the AES key format message, as its builder names them. */
public interface SettingsOrBuilder {
    boolean hasValue();

    ProtoMessage6 getValueOrBuilder();

    int getValueCount();
}
