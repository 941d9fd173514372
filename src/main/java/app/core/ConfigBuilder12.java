package app.core;

public final class ConfigBuilder12 extends MessageBuilder5<ScanConfig, ConfigBuilder12> implements ScanConfig2 {
    public ConfigBuilder12(ConstructorMarker marker) {
        this();
    }

    public ConfigBuilder12() {
        super(ScanConfig.getDefaultInstance());
    }

    @Override
    public boolean isEnabled() {
        return this.instance.isEnabled();
    }

    @Override
    public KeyData getSchedule() {
        return this.instance.getSchedule();
    }

    public ConfigBuilder12 setValue(KeyData value) {
        ensureMutable();
        ScanConfig.setValue(this.instance, value);
        return this;
    }

    public ConfigBuilder12 setValueBuilder(ConfigBuilder11 builderForValue) {
        ensureMutable();
        ScanConfig.setValueBuilder(this.instance, builderForValue);
        return this;
    }

    public ConfigBuilder12 mergeValue(KeyData value) {
        ensureMutable();
        ScanConfig.mergeValue(this.instance, value);
        return this;
    }

    public ConfigBuilder12 clearValue() {
        ensureMutable();
        ScanConfig.clearValue(this.instance);
        return this;
    }

    @Override
    public int getRetryCount() {
        return this.instance.getRetryCount();
    }

    public ConfigBuilder12 setCount(int value) {
        ensureMutable();
        ScanConfig.setCount(this.instance, value);
        return this;
    }

    @Override
    public KeyStatus getCallback() {
        return this.instance.getCallback();
    }

    public ConfigBuilder12 setMode(KeyStatus value) {
        ensureMutable();
        ScanConfig.setMode(this.instance, value);
        return this;
    }

    public ConfigBuilder12 clearMode() {
        ensureMutable();
        ScanConfig.clearMode(this.instance);
        return this;
    }

    @Override
    public int getPriority() {
        return this.instance.getPriority();
    }

    public ConfigBuilder12 setLimit(int value) {
        ensureMutable();
        ScanConfig.setLimit(this.instance, value);
        return this;
    }

    public ConfigBuilder12 clearLimit() {
        ensureMutable();
        ScanConfig.clearLimit(this.instance);
        return this;
    }

    @Override
    public int getTimeoutMillis() {
        return this.instance.getTimeoutMillis();
    }

    public ConfigBuilder12 setOffset(int value) {
        ensureMutable();
        ScanConfig.setOffset(this.instance, value);
        return this;
    }

    @Override
    public OutputPrefixType getFilter() {
        return this.instance.getFilter();
    }

    public ConfigBuilder12 setKind(OutputPrefixType value) {
        ensureMutable();
        ScanConfig.setKind(this.instance, value);
        return this;
    }

    public ConfigBuilder12 clearKind() {
        ensureMutable();
        ScanConfig.clearKind(this.instance);
        return this;
    }
}
