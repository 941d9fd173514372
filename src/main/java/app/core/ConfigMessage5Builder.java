package app.core;

/** Builder of {@link ConfigMessage5}. */
public final class ConfigMessage5Builder extends AbstractBuilder3<ConfigMessage5, ConfigMessage5Builder> implements LiteMessage {
    public ConfigMessage5Builder() {
        super(ConfigMessage5.getDefaultInstance());
    }

    public ConfigMessage5Builder(BuilderMarker marker) {
        this();
    }
}
