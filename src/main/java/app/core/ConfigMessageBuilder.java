package app.core;

/** Builder of {@link ConfigMessage}. */
public final class ConfigMessageBuilder extends AbstractBuilder3<ConfigMessage, ConfigMessageBuilder> implements LiteMessage {
    public ConfigMessageBuilder() {
        super(ConfigMessage.getDefaultInstance());
    }

    public ConfigMessageBuilder(BuilderMarker marker) {
        this();
    }
}
