package app.core;

import java.util.List;

/** Builder of {@link AeadKeyMessage}. */
public final class AeadKeyMessageBuilder extends MessageBuilder5<AeadKeyMessage, AeadKeyMessageBuilder> {
    public AeadKeyMessageBuilder() {
        super(AeadKeyMessage.getDefaultInstance());
    }

    public AeadKeyMessageBuilder(Object unused) {
        this();
    }

    public int getVersion() {
        return instance.getVersion();
    }

    public AeadKeyMessageBuilder setVersion(int value) {
        ensureMutable();
        AeadKeyMessage.setVersion(instance, value);
        return this;
    }

    public AeadKeyMessageBuilder clearVersion() {
        ensureMutable();
        AeadKeyMessage.clearVersion(instance);
        return this;
    }

    public ProtoMessage6 getParams() {
        return instance.getParams();
    }

    public AeadKeyMessageBuilder setParams(ProtoMessage6 value) {
        ensureMutable();
        AeadKeyMessage.setParams(instance, value);
        return this;
    }

    public boolean hasParams() {
        return instance.hasParams();
    }

    public AeadKeyMessageBuilder mergeParams(ProtoMessage6 value) {
        ensureMutable();
        AeadKeyMessage.mergeParams(instance, value);
        return this;
    }

    public AeadKeyMessageBuilder clearParams() {
        ensureMutable();
        AeadKeyMessage.clearParams(instance);
        return this;
    }

    public ByteString getKeyValue() {
        return instance.getKeyValue();
    }

    public AeadKeyMessageBuilder setKeyValue(ByteString value) {
        ensureMutable();
        AeadKeyMessage.setKeyValue(instance, value);
        return this;
    }

    public AeadKeyMessageBuilder clearKeyValue() {
        ensureMutable();
        AeadKeyMessage.clearKeyValue(instance);
        return this;
    }


}
