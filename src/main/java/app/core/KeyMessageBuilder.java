package app.core;

import java.util.List;

/** Builder of {@link KeyMessage}. */
public final class KeyMessageBuilder extends MessageBuilder5<KeyMessage, KeyMessageBuilder> {
    public KeyMessageBuilder() {
        super(KeyMessage.getDefaultInstance());
    }

    public KeyMessageBuilder(Object unused) {
        this();
    }

    public int getVersion() {
        return instance.getVersion();
    }

    public KeyMessageBuilder setVersion(int value) {
        ensureMutable();
        KeyMessage.setVersion(instance, value);
        return this;
    }

    public KeyMessageBuilder clearVersion() {
        ensureMutable();
        KeyMessage.clearVersion(instance);
        return this;
    }

    public ByteString getKeyValue() {
        return instance.getKeyValue();
    }

    public KeyMessageBuilder setKeyValue(ByteString value) {
        ensureMutable();
        KeyMessage.setKeyValue(instance, value);
        return this;
    }

    public KeyMessageBuilder clearKeyValue() {
        ensureMutable();
        KeyMessage.clearKeyValue(instance);
        return this;
    }


}
