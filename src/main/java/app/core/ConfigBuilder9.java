/*
 * Collects the inputs for a CharacteristicSpec through chained setters, each of which stores one
 * public field and returns this same builder so calls can be strung together. build hands every
 * field to the CharacteristicSpec constructor. The with-named methods and optional only forward to
 * a setter. Since fields stay mutable, build can be called repeatedly, and each call makes a new
 * spec from whatever values are current.
 */
package app.core;

public class ConfigBuilder9<T> {

    public Codec3<T> codec;
    public SettingKey<T> factory;
    public Holder3 scope;
    /**
     * Starts as Version(0, 0), so build passes a non-null limits unless setLimits(null) is called.
     */
    public Version limits = new Version(0, 0);
    public boolean immutable;
    public ResponseHandler5<T> validator;
    public EventDispatcher2<T> listener;

    public ConfigBuilder9<T> setCodec(Codec3<T> codec) {
        this.codec = codec;
        return this;
    }

    public ConfigBuilder9<T> setFactory(SettingKey<T> factory) {
        this.factory = factory;
        return this;
    }

    public ConfigBuilder9<T> setScope(Holder3 scope) {
        this.scope = scope;
        return this;
    }

    public ConfigBuilder9<T> setLimits(Version limits) {
        this.limits = limits;
        return this;
    }

    public ConfigBuilder9<T> setImmutable(boolean immutable) {
        this.immutable = immutable;
        return this;
    }

    /**
     * Only ever sets the flag to true; setImmutable(false) is the only shown way to clear it
     * again.
     */
    public ConfigBuilder9<T> freeze() {
        this.immutable = true;
        return this;
    }

    public ConfigBuilder9<T> setValidator(ResponseHandler5<T> validator) {
        this.validator = validator;
        return this;
    }

    public CharacteristicSpec<T> build() {
        // The final constructor argument is always null from this builder, and listener is passed
        // even when setListener was never called, in which case it is null.
        return new CharacteristicSpec<>(codec, factory, scope, limits, immutable, validator, listener, null);
    }

    // the same steps under the names that other callers use

    public ConfigBuilder9<T> withHolder(Holder3 scope) {
        return setScope(scope);
    }

    public ConfigBuilder9<T> withCodec(Codec3<T> codec) {
        return setCodec(codec);
    }

    public ConfigBuilder9<T> withVersion(Version limits) {
        return setLimits(limits);
    }

    public ConfigBuilder9<T> withValueHandler(ResponseHandler5<T> validator) {
        return setValidator(validator);
    }

    /** The setting shares its characteristic's bytes with others: they are read before it is written. */
    public ConfigBuilder9<T> optional() {
        // Sets the same flag as freeze and setImmutable(true), so a later setImmutable(false)
        // undoes it.
        return freeze();
    }

    public ConfigBuilder9<T> setListener(EventDispatcher2<T> listener) {
        this.listener = listener;
        return this;
    }

    public ConfigBuilder9<T> withHandler(EventDispatcher2<T> listener) {
        return setListener(listener);
    }


}
