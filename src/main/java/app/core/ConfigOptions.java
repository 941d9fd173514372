package app.core;

public final class ConfigOptions extends AbstractBuilder3<ConfigMessage, ConfigOptions> implements LiteMessage {
    public ConfigOptions() {
        super(ConfigMessage.defaultInstance());
    }
}
