package app.core;

/** The fields of the AES key format message: its parameters and key size. */
public interface ConfigMessageOrBuilder {
    ProtoMessage6 getSettings();

    boolean hasSettings();

    int getMode();
}
