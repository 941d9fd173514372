package app.core;

/** Builder of {@link ProtoMessage6}: the parameters of an AES key, its IV size. */
public final class ProtoMessage6Builder extends MessageBuilder5<ProtoMessage6, ProtoMessage6Builder> {

    public ProtoMessage6Builder() {
        super(ProtoMessage6.getDefaultInstance());
    }

    public ProtoMessage6Builder(Object unused) {
        this();
    }

    public int getValue() {
        return instance.getValue();
    }

    public ProtoMessage6Builder setValue(int value) {
        ensureMutable();
        ProtoMessage6.setValue(instance, value);
        return this;
    }

    public ProtoMessage6Builder setIvSize(int ivSize) {
        return setValue(ivSize);
    }

    public ProtoMessage6Builder clearValue() {
        ensureMutable();
        ProtoMessage6.clearValue(instance);
        return this;
    }
}
