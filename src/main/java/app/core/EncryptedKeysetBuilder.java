package app.core;

import java.util.List;

/** Builder of {@link EncryptedKeyset}. */
public final class EncryptedKeysetBuilder extends MessageBuilder5<EncryptedKeyset, EncryptedKeysetBuilder> {
    public EncryptedKeysetBuilder() {
        super(EncryptedKeyset.getDefaultInstance());
    }

    public EncryptedKeysetBuilder(Object unused) {
        this();
    }

    public ByteString getEncryptedKeyset() {
        return instance.getEncryptedKeyset();
    }

    public EncryptedKeysetBuilder setEncryptedKeyset(ByteString value) {
        ensureMutable();
        EncryptedKeyset.setEncryptedKeyset(instance, value);
        return this;
    }

    public EncryptedKeysetBuilder clearEncryptedKeyset() {
        ensureMutable();
        EncryptedKeyset.clearEncryptedKeyset(instance);
        return this;
    }

    public EncryptedKeyset build() {
        return getDefaultInstanceForType();
    }

    public EncryptedKeyset buildPartial() {
        return getDefaultInstance();
    }


}
