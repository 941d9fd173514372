/*
 * Builds KeyTemplate messages starting from the default instance: each setter calls copyOnWrite
 * before assigning a field of instance, then returns this for chaining, and create returns
 * build(). setName, setExtra and setOptions are aliases for the type-URL, value and output-prefix
 * setters.
 */
package app.core;

public final class KeyTemplateBuilder extends AbstractBuilder3<KeyTemplate, KeyTemplateBuilder>
        implements
        LiteMessage {
    public KeyTemplateBuilder() {
        super(KeyTemplate.getDefaultInstance());
    }

    public KeyTemplateBuilder(SwitchMaps switchMaps) {
        this();
    }

    public KeyTemplateBuilder setTypeUrl(String typeUrl) {
        // Null arguments are rejected before copyOnWrite, so a failed call leaves the message
        // untouched.
        if (typeUrl == null) {
            throw new NullPointerException();
        }
        copyOnWrite();
        instance.typeUrl = typeUrl;
        return this;
    }

    public KeyTemplateBuilder setName(String typeUrl) {
        return setTypeUrl(typeUrl);
    }

    public KeyTemplateBuilder setValue(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        copyOnWrite();
        instance.value = value;
        return this;
    }

    public KeyTemplateBuilder setExtra(ByteString value) {
        return setValue(value);
    }

    public KeyTemplateBuilder setOutputPrefixType(OutputPrefixType type) {
        copyOnWrite();
        // Stores the enum's number, not the enum; a null type throws NullPointerException here,
        // after copyOnWrite has already run.
        instance.outputPrefixType = type.getNumber();
        return this;
    }

    public KeyTemplateBuilder setOptions(OutputPrefixType type) {
        return setOutputPrefixType(type);
    }

    public KeyTemplate create() {
        return build();
    }
}
