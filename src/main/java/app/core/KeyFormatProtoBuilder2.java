package app.core;

import java.util.List;

/** Builder of {@link KeyFormatProto}. */
public final class KeyFormatProtoBuilder2 extends MessageBuilder5<KeyFormatProto, KeyFormatProtoBuilder2> {
    public KeyFormatProtoBuilder2() {
        super(KeyFormatProto.getDefaultInstance());
    }

    public KeyFormatProtoBuilder2(Object unused) {
        this();
    }

    public KeyParams getParams() {
        return instance.getParams();
    }

    public KeyFormatProtoBuilder2 setParams(KeyParams value) {
        ensureMutable();
        KeyFormatProto.setParams(instance, value);
        return this;
    }

    public boolean hasParams() {
        return instance.hasParams();
    }

    public KeyFormatProtoBuilder2 mergeParams(KeyParams value) {
        ensureMutable();
        KeyFormatProto.mergeParams(instance, value);
        return this;
    }

    public KeyFormatProtoBuilder2 clearParams() {
        ensureMutable();
        KeyFormatProto.clearParams(instance);
        return this;
    }

    public int getKeySize() {
        return instance.getKeySize();
    }

    public KeyFormatProtoBuilder2 setKeySize(int value) {
        ensureMutable();
        KeyFormatProto.setKeySize(instance, value);
        return this;
    }

    public KeyFormatProtoBuilder2 clearKeySize() {
        ensureMutable();
        KeyFormatProto.clearKeySize(instance);
        return this;
    }


}
