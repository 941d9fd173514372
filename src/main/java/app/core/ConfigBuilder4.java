package app.core;

/**
 * Builder seeded with the default SettingsMessage2 instance; the marker constructor ignores its
 * argument.
 */
public final class ConfigBuilder4
                extends AbstractBuilder3<SettingsMessage2, ConfigBuilder4>
                implements LiteMessage {
	public ConfigBuilder4() {
		super(SettingsMessage2.getDefaultInstance());
	}

	public ConfigBuilder4(BuilderMarker marker) {
		this();
	}
}
