/*
 * Builder for KeyEnvelope that starts from the default instance and edits a working instance.
 * Every setter, merger and clearer first calls ensureMutable and then hands the edit to a static
 * KeyEnvelope method. Each of them returns this, so calls can be chained. The getters required by
 * KeyInfo read the working instance directly and do not call ensureMutable.
 */
package app.core;

public final class EnvelopeBuilder extends MessageBuilder5<KeyEnvelope, EnvelopeBuilder> implements KeyInfo {
    /**
     * The builderTag argument is ignored; this constructor only delegates to the no-argument one.
     */
    public EnvelopeBuilder(BuilderTag builderTag) {
        this();
    }

    public EnvelopeBuilder() {
        super(KeyEnvelope.getDefaultInstance());
    }

    @Override // app.core.KeyInfo
    public int getId() {
        return this.instance.getId();
    }

    public EnvelopeBuilder setValue(int value) {
        // ensureMutable runs before every edit so the static method works on an instance this
        // builder may change. New edit methods must keep that order.
        ensureMutable();
        KeyEnvelope.setValue(this.instance, value);
        return this;
    }

    public EnvelopeBuilder clearValue() {
        ensureMutable();
        KeyEnvelope.clearValue(this.instance);
        return this;
    }

    @Override // app.core.KeyInfo
    public boolean isLegacy() {
        return this.instance.isLegacy();
    }

    @Override // app.core.KeyInfo
    public ProtoMessage6 getKey() {
        return this.instance.getKey();
    }

    public EnvelopeBuilder setMessage(ProtoMessage6 protoMessage6) {
        ensureMutable();
        KeyEnvelope.setMessage(this.instance, protoMessage6);
        return this;
    }

    /**
     * This variant takes a builder for the message instead of a built message.
     */
    public EnvelopeBuilder setMessageBuilder(ProtoMessage6Builder builderForValue) {
        ensureMutable();
        KeyEnvelope.setMessageBuilder(this.instance, builderForValue);
        return this;
    }

    public EnvelopeBuilder mergeMessage(ProtoMessage6 protoMessage6) {
        ensureMutable();
        KeyEnvelope.mergeMessage(this.instance, protoMessage6);
        return this;
    }

    public EnvelopeBuilder clearMessage() {
        ensureMutable();
        KeyEnvelope.clearMessage(this.instance);
        return this;
    }

    @Override // app.core.KeyInfo
    public ByteString getParameters() {
        return this.instance.getParameters();
    }

    public EnvelopeBuilder setOther(ByteString byteBlock) {
        ensureMutable();
        KeyEnvelope.setOther(this.instance, byteBlock);
        return this;
    }

    public EnvelopeBuilder clearOther() {
        ensureMutable();
        KeyEnvelope.clearOther(this.instance);
        return this;
    }
}
