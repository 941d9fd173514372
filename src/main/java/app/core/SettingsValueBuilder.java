package app.core;

/** Builds {@link SettingsValue}s; {@link SettingsValue}'s static part makes one first. */
public final class SettingsValueBuilder {
    public SettingsValueBuilder() {
    }
}
