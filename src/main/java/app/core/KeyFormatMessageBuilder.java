package app.core;

import java.util.List;

/** Builder of {@link KeyFormatMessage}. */
public final class KeyFormatMessageBuilder extends MessageBuilder5<KeyFormatMessage, KeyFormatMessageBuilder> {
    public KeyFormatMessageBuilder() {
        super(KeyFormatMessage.getDefaultInstance());
    }

    public KeyFormatMessageBuilder(Object unused) {
        this();
    }

    public int getKeySize() {
        return instance.getKeySize();
    }

    public KeyFormatMessageBuilder setKeySize(int value) {
        ensureMutable();
        KeyFormatMessage.setKeySize(instance, value);
        return this;
    }

    public KeyFormatMessageBuilder clearKeySize() {
        ensureMutable();
        KeyFormatMessage.clearKeySize(instance);
        return this;
    }


}
