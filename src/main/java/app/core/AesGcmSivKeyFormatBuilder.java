package app.core;

import java.util.List;

/** Builder of {@link AesGcmSivKeyFormat}. */
public final class AesGcmSivKeyFormatBuilder extends MessageBuilder5<AesGcmSivKeyFormat, AesGcmSivKeyFormatBuilder> {
    public AesGcmSivKeyFormatBuilder() {
        super(AesGcmSivKeyFormat.getDefaultInstance());
    }

    public AesGcmSivKeyFormatBuilder(Object unused) {
        this();
    }

    public int getKeySize() {
        return instance.getKeySize();
    }

    public AesGcmSivKeyFormatBuilder setKeySize(int value) {
        ensureMutable();
        AesGcmSivKeyFormat.setKeySize(instance, value);
        return this;
    }

    public AesGcmSivKeyFormatBuilder clearKeySize() {
        ensureMutable();
        AesGcmSivKeyFormat.clearKeySize(instance);
        return this;
    }

    public int getVersion() {
        return instance.getVersion();
    }

    public AesGcmSivKeyFormatBuilder setVersion(int value) {
        ensureMutable();
        AesGcmSivKeyFormat.setVersion(instance, value);
        return this;
    }

    public AesGcmSivKeyFormatBuilder clearVersion() {
        ensureMutable();
        AesGcmSivKeyFormat.clearVersion(instance);
        return this;
    }


}
