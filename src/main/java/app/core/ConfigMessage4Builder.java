package app.core;

/** Builder of {@link ConfigMessage4}. */
public final class ConfigMessage4Builder extends AbstractBuilder3<ConfigMessage4, ConfigMessage4Builder> implements LiteMessage {
    public ConfigMessage4Builder() {
        super(ConfigMessage4.getDefaultInstance());
    }

    public ConfigMessage4Builder(BuilderMarker marker) {
        this();
    }
}
