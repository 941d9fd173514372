package app.core;

import java.util.List;

/** Builder of {@link AesGcmSivKey}. */
public final class AesGcmSivKeyBuilder extends MessageBuilder5<AesGcmSivKey, AesGcmSivKeyBuilder> {
    public AesGcmSivKeyBuilder() {
        super(AesGcmSivKey.getDefaultInstance());
    }

    public AesGcmSivKeyBuilder(Object unused) {
        this();
    }

    public int getVersion() {
        return instance.getVersion();
    }

    public AesGcmSivKeyBuilder setVersion(int value) {
        ensureMutable();
        AesGcmSivKey.setVersion(instance, value);
        return this;
    }

    public AesGcmSivKeyBuilder clearVersion() {
        ensureMutable();
        AesGcmSivKey.clearVersion(instance);
        return this;
    }

    public ByteString getKeyValue() {
        return instance.getKeyValue();
    }

    public AesGcmSivKeyBuilder setKeyValue(ByteString value) {
        ensureMutable();
        AesGcmSivKey.setKeyValue(instance, value);
        return this;
    }

    public AesGcmSivKeyBuilder clearKeyValue() {
        ensureMutable();
        AesGcmSivKey.clearKeyValue(instance);
        return this;
    }


}
