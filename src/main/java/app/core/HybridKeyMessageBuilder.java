package app.core;

import java.util.List;

/** Builder of {@link HybridKeyMessage}. */
public final class HybridKeyMessageBuilder extends MessageBuilder5<HybridKeyMessage, HybridKeyMessageBuilder> {
    public HybridKeyMessageBuilder() {
        super(HybridKeyMessage.getDefaultInstance());
    }

    public HybridKeyMessageBuilder(Object unused) {
        this();
    }

    public int getMode() {
        return instance.getMode();
    }

    public HybridKeyMessageBuilder setMode(int value) {
        ensureMutable();
        HybridKeyMessage.setMode(instance, value);
        return this;
    }

    public HybridKeyMessageBuilder clearMode() {
        ensureMutable();
        HybridKeyMessage.clearMode(instance);
        return this;
    }

    public DeviceConfig getDeviceConfig() {
        return instance.getDeviceConfig();
    }

    public HybridKeyMessageBuilder setDeviceConfig(DeviceConfig value) {
        ensureMutable();
        HybridKeyMessage.setDeviceConfig(instance, value);
        return this;
    }

    public boolean hasDeviceConfig() {
        return instance.hasDeviceConfig();
    }

    public HybridKeyMessageBuilder mergeDeviceConfig(DeviceConfig value) {
        ensureMutable();
        HybridKeyMessage.mergeDeviceConfig(instance, value);
        return this;
    }

    public HybridKeyMessageBuilder clearDeviceConfig() {
        ensureMutable();
        HybridKeyMessage.clearDeviceConfig(instance);
        return this;
    }

    public Config3 getConfig() {
        return instance.getConfig();
    }

    public HybridKeyMessageBuilder setConfig(Config3 value) {
        ensureMutable();
        HybridKeyMessage.setConfig(instance, value);
        return this;
    }

    public boolean hasConfig() {
        return instance.hasConfig();
    }

    public HybridKeyMessageBuilder mergeConfig(Config3 value) {
        ensureMutable();
        HybridKeyMessage.mergeConfig(instance, value);
        return this;
    }

    public HybridKeyMessageBuilder clearConfig() {
        ensureMutable();
        HybridKeyMessage.clearConfig(instance);
        return this;
    }


}
