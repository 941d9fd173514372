/*
 * Builds a FeatureMessage through a builder whose setters, clearers and merger each call
 * copyOnWrite() first, then delegate to a static FeatureMessage mutator on this.instance and
 * return this for chaining. The getters that ScanSession requires read straight from the current
 * instance.
 */
package app.core;

public final class FeatureBuilder extends MessageBuilder5<FeatureMessage, FeatureBuilder> implements ScanSession {
    /**
     * The marker argument is never read; it only selects this overload, which then runs the
     * no-argument constructor.
     */
    public FeatureBuilder(BuilderMarker protoOperationSwitchMap) {
        this();
    }

    public FeatureBuilder() {
        // Starts from FeatureMessage's default instance, which the mutators below only change
        // after a copyOnWrite() call.
        super(FeatureMessage.getDefaultInstance());
    }

    @Override // app.core.ScanSession
    public final int getCount() {
        return this.instance.getCount();
    }

    public final FeatureBuilder setCount(int value) {
        // copyOnWrite() has to come before every static FeatureMessage mutator here and below,
        // because those helpers write directly into this.instance.
        copyOnWrite();
        FeatureMessage.setCount(this.instance, value);
        return this;
    }

    public final FeatureBuilder clearCount() {
        copyOnWrite();
        FeatureMessage.clearCount(this.instance);
        return this;
    }

    @Override // app.core.ScanSession
    public final boolean isActive() {
        return this.instance.isActive();
    }

    @Override // app.core.ScanSession
    public final ConfigMessage8 getSettings() {
        return this.instance.getSettings();
    }

    public final FeatureBuilder setPayload(ConfigMessage8 value) {
        copyOnWrite();
        FeatureMessage.setPayload(this.instance, value);
        return this;
    }

    /**
     * Takes a FieldBuilder rather than a built message and leaves turning it into the payload to
     * FeatureMessage.setPayloadBuilder.
     */
    public final FeatureBuilder setPayloadBuilder(FieldBuilder builderForValue) {
        copyOnWrite();
        FeatureMessage.setPayloadBuilder(this.instance, builderForValue);
        return this;
    }

    public final FeatureBuilder mergePayload(ConfigMessage8 value) {
        copyOnWrite();
        FeatureMessage.mergePayload(this.instance, value);
        return this;
    }

    public final FeatureBuilder clearPayload() {
        copyOnWrite();
        FeatureMessage.clearPayload(this.instance);
        return this;
    }

    @Override // app.core.ScanSession
    public final ByteString getResult() {
        return this.instance.getResult();
    }

    public final FeatureBuilder setFlags(ByteString value) {
        copyOnWrite();
        FeatureMessage.setFlags(this.instance, value);
        return this;
    }

    public final FeatureBuilder clearFlags() {
        copyOnWrite();
        FeatureMessage.clearFlags(this.instance);
        return this;
    }
}
