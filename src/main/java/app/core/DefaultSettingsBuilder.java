/*
 * A builder for SessionSettings that starts from its default instance; the DynamicMethodIndex
 * constructor ignores its argument.
 */
package app.core;

public final class DefaultSettingsBuilder extends AbstractBuilder3<SessionSettings, DefaultSettingsBuilder> implements LiteMessage {
    public DefaultSettingsBuilder() {
        super(SessionSettings.getDefaultInstance());
    }

    public DefaultSettingsBuilder(DynamicMethodIndex methodIndex) {
        this();
    }
}
