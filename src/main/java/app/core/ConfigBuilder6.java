package app.core;

public final class ConfigBuilder6 extends
        MessageBuilder5<ConfigMessage, ConfigBuilder6>
        implements RecordSource {
    public ConfigBuilder6(BuilderMarker token) {
        this();
    }

    public ConfigBuilder6() {
        super(ConfigMessage.getDefaultInstance());
    }
    @Override
    public String getTitle() {
        return instance.getTitle();
    }
    @Override
    public ByteString getOwner() {
        return instance.getOwner();
    }
    public ConfigBuilder6 setName(String value) {
        ensureMutable();
        ConfigMessage.writeName(instance, value);
        return this;
    }
    public ConfigBuilder6 clearName() {
        ensureMutable();
        ConfigMessage.resetName(instance);
        return this;
    }
    public ConfigBuilder6 setPayload(ByteString value) {
        ensureMutable();
        ConfigMessage.writePayload(instance, value);
        return this;
    }
    @Override
    public ByteString getBounds() {
        return instance.getBounds();
    }
    public ConfigBuilder6 setExtra(ByteString value) {
        ensureMutable();
        ConfigMessage.writeExtra(instance, value);
        return this;
    }
    public ConfigBuilder6 clearExtra() {
        ensureMutable();
        ConfigMessage.resetExtra(instance);

        return this;
    }
    @Override
    public int getCount() {
        return instance.getCount();
    }
    public ConfigBuilder6 setLimit(int value) {
        ensureMutable();
        ConfigMessage.writeLimit(instance, value);
        return this;
    }


    @Override
    public OutputPrefixType getSettings() {
        return instance.getSettings();
    }
    public ConfigBuilder6 setOptions(OutputPrefixType value) {
        ensureMutable();
        ConfigMessage.writeOptions(instance, value);
        return this;
    }
    public ConfigBuilder6 clearOptions() {
        ensureMutable();
        ConfigMessage.resetOptions(instance);
        return this;
    }
}
