package app.core;

public final class AppSettingsBuilder extends AbstractBuilder3<AppSettings, AppSettingsBuilder> implements LiteMessage {
    public AppSettingsBuilder() {
        super(AppSettings.getDefaultInstance());
    }

    public AppSettingsBuilder(Object unused) {
        this();
    }
}
