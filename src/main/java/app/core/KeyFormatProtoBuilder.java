package app.core;

import java.util.List;

/** Builder of {@link KeyFormatProto2}. */
public final class KeyFormatProtoBuilder extends MessageBuilder5<KeyFormatProto2, KeyFormatProtoBuilder> {
    public KeyFormatProtoBuilder() {
        super(KeyFormatProto2.getDefaultInstance());
    }

    public KeyFormatProtoBuilder(Object unused) {
        this();
    }

    public String getKeyUri() {
        return instance.getKeyUri();
    }

    public KeyFormatProtoBuilder setKeyUri(String value) {
        ensureMutable();
        KeyFormatProto2.setKeyUri(instance, value);
        return this;
    }

    public KeyFormatProtoBuilder clearKeyUri() {
        ensureMutable();
        KeyFormatProto2.clearKeyUri(instance);
        return this;
    }


}
