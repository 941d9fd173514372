package app.core;

import java.util.List;

/** Builder of {@link AesGcmKeyFormat}. */
public final class AesGcmKeyFormatBuilder extends MessageBuilder5<AesGcmKeyFormat, AesGcmKeyFormatBuilder> {
    public AesGcmKeyFormatBuilder() {
        super(AesGcmKeyFormat.getDefaultInstance());
    }

    public AesGcmKeyFormatBuilder(Object unused) {
        this();
    }

    public int getKeySize() {
        return instance.getKeySize();
    }

    public AesGcmKeyFormatBuilder setKeySize(int value) {
        ensureMutable();
        AesGcmKeyFormat.setKeySize(instance, value);
        return this;
    }

    public AesGcmKeyFormatBuilder clearKeySize() {
        ensureMutable();
        AesGcmKeyFormat.clearKeySize(instance);
        return this;
    }


}
