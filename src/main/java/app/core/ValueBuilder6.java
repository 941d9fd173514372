/*
 * Builder for DeviceConfig messages: getters read the wrapped instance, and each mutator calls
 * ensureMutable first, then changes the instance through a DeviceConfig static helper and returns
 * this for chaining. Besides the number, value and value-bytes accessors, it offers alias setters
 * that forward to them.
 */
package app.core;

public final class ValueBuilder6
        extends MessageBuilder5<DeviceConfig, ValueBuilder6>
        implements DeviceConfigOrBuilder {
    public ValueBuilder6(BuilderTag tag) {
        // The tag argument is ignored; it only selects this overload.
        this();
    }

    public ValueBuilder6() {
        super(DeviceConfig.getDefaultInstance2());
    }

    @Override
    public int getNumber() {
        return this.instance.getMode();
    }

    public ValueBuilder6 setNumber(int value) {
        // Every mutator calls ensureMutable before touching the instance; a new setter should keep
        // that order.
        this.ensureMutable();
        DeviceConfig.setModeOf(this.instance, value);
        return this;
    }

    public ValueBuilder6 clearNumber() {
        this.ensureMutable();
        DeviceConfig.resetMode(this.instance);
        return this;
    }

    @Override
    public boolean hasValue() {
        return this.instance.hasDetails();
    }

    @Override
    public FieldValue getValue() {
        return this.instance.getDetails();
    }

    public ValueBuilder6 setValue(FieldValue value) {
        this.ensureMutable();
        DeviceConfig.setDetailsOf(this.instance, value);
        return this;
    }

    public ValueBuilder6 setValueBuilder(FieldBuilder2 builder) {
        this.ensureMutable();
        DeviceConfig.setDetailsFromBuilder(this.instance, builder);
        return this;
    }

    /**
     * Merges into the existing details instead of replacing them as setValue does.
     */
    public ValueBuilder6 mergeValue(FieldValue value) {
        this.ensureMutable();
        DeviceConfig.mergeDetailsOf(this.instance, value);
        return this;
    }

    public ValueBuilder6 clearValue() {
        this.ensureMutable();
        DeviceConfig.clearDetailsOf(this.instance);
        return this;
    }

    @Override
    public ByteString getValueBytes() {
        return this.instance.getExtra();
    }

    public ValueBuilder6 setValueBytes(ByteString bytes) {
        this.ensureMutable();
        DeviceConfig.setExtraOf(this.instance, bytes);
        return this;
    }

    public ValueBuilder6 clearValueBytes() {
        this.ensureMutable();
        DeviceConfig.resetExtra(this.instance);
        return this;
    }

    // The names under which the hybrid encryption's DEM helper builds a key from a template key.
    public ValueBuilder6 setParams(DeviceConfig prototype) {
        // Merges the whole given message into this one rather than copying only selected fields.
        return mergeFrom2(prototype);
    }

    public ValueBuilder6 setDetails(ByteString bytes) {
        // This overload writes the extra bytes field, while the FieldValue overload below writes
        // the details, so the argument type decides which field changes.
        return setValueBytes(bytes);
    }

    // The names under which the AES-CTR key manager builds a new key: parameters, key bytes, version.
    public ValueBuilder6 setDetails(FieldValue value) {
        return setValue(value);
    }

    public ValueBuilder6 setExtra(ByteString bytes) {
        return setValueBytes(bytes);
    }

    /**
     * Same as setNumber; both write the mode field.
     */
    public ValueBuilder6 setMode(int value) {
        return setNumber(value);
    }
}
