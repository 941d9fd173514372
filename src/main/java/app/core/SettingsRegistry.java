/*
 * Builder for ProtoMetadata messages that starts from the default instance; the ValueSwitchMap
 * argument is ignored.
 */
package app.core;

public final class SettingsRegistry extends MessageBuilder7<ProtoMetadata, SettingsRegistry> implements Checkable2 {
    public SettingsRegistry(ValueSwitchMap valueSwitchMap) {
        this();
    }

    public SettingsRegistry() {
        super(ProtoMetadata.getDefaultInstance());
    }
}
