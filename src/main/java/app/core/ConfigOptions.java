/*
 * Hands OptionsMessage.getDefaultInstance() to the AbstractBuilder3 base constructor and adds no
 * members.
 */
package app.core;

public final class ConfigOptions extends AbstractBuilder3<OptionsMessage, ConfigOptions> implements LiteMessage {
    public ConfigOptions() {
        super(OptionsMessage.getDefaultInstance());
    }
}
