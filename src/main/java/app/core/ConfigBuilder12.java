/*
 * A mutable builder over a Key message, with MessageBuilder5 as its base. Every setter and clear
 * method calls ensureMutable first, then passes the inherited instance to a static Key method that
 * makes the change, and returns this so calls can be chained. The getters read the same instance
 * with no check. Five methods near the end take no action of their own and forward to earlier
 * setters: setKeyData to setValue, setStatus to setMode, setKeyId to setLimit, setOutputPrefixType
 * to setKind, and clearKeyData to clearValue.
 */
package app.core;

public final class ConfigBuilder12 extends MessageBuilder5<Key, ConfigBuilder12> implements ScanConfig2 {
    /**
     * The marker is ignored; this constructor only delegates to the no-argument one.
     */
    public ConfigBuilder12(ConstructorMarker marker) {
        this();
    }

    public ConfigBuilder12() {
        // The base class is given Key's default instance as the starting message that all methods
        // here read or change.
        super(Key.getDefaultInstance());
    }

    @Override
    public boolean isEnabled() {
        // Getters do not call ensureMutable, so reading is always allowed.
        return this.instance.isEnabled();
    }

    @Override
    public KeyData getSchedule() {
        return this.instance.getSchedule();
    }

    public ConfigBuilder12 setValue(KeyData value) {
        ensureMutable();
        Key.setValue(this.instance, value);
        return this;
    }

    /**
     * Sets the same value as setValue, but from a ConfigBuilder11 instead of a built KeyData.
     */
    public ConfigBuilder12 setValueBuilder(ConfigBuilder11 builderForValue) {
        ensureMutable();
        Key.setValueBuilder(this.instance, builderForValue);
        return this;
    }

    public ConfigBuilder12 mergeValue(KeyData value) {
        ensureMutable();
        Key.mergeValue(this.instance, value);
        return this;
    }

    public ConfigBuilder12 clearValue() {
        ensureMutable();
        Key.clearValue(this.instance);
        return this;
    }

    @Override
    public int getRetryCount() {
        return this.instance.getRetryCount();
    }

    public ConfigBuilder12 setCount(int value) {
        ensureMutable();
        Key.setCount(this.instance, value);
        return this;
    }

    @Override
    public KeyStatus getCallback() {
        return this.instance.getCallback();
    }

    public ConfigBuilder12 setMode(KeyStatus value) {
        ensureMutable();
        Key.setMode(this.instance, value);
        return this;
    }

    public ConfigBuilder12 clearMode() {
        ensureMutable();
        Key.clearMode(this.instance);
        return this;
    }

    @Override
    public int getPriority() {
        return this.instance.getPriority();
    }

    public ConfigBuilder12 setLimit(int value) {
        ensureMutable();
        Key.setLimit(this.instance, value);
        return this;
    }

    public ConfigBuilder12 clearLimit() {
        ensureMutable();
        Key.clearLimit(this.instance);
        return this;
    }

    @Override
    public int getTimeoutMillis() {
        return this.instance.getTimeoutMillis();
    }

    public ConfigBuilder12 setOffset(int value) {
        ensureMutable();
        Key.setOffset(this.instance, value);
        return this;
    }

    @Override
    public OutputPrefixType getFilter() {
        return this.instance.getFilter();
    }

    public ConfigBuilder12 setKind(OutputPrefixType value) {
        ensureMutable();
        Key.setKind(this.instance, value);
        return this;
    }

    public ConfigBuilder12 clearKind() {
        ensureMutable();
        Key.clearKind(this.instance);
        return this;
    }

    /**
     * Calling this is the same as calling setValue, including its mutability check.
     */
    public ConfigBuilder12 setKeyData(KeyData value) {
        return setValue(value);
    }

    public ConfigBuilder12 setStatus(KeyStatus value) {
        return setMode(value);
    }

    public ConfigBuilder12 setKeyId(int value) {
        return setLimit(value);
    }

    public ConfigBuilder12 setOutputPrefixType(OutputPrefixType value) {
        return setKind(value);
    }

    public ConfigBuilder12 clearKeyData() {
        return clearValue();
    }
}
