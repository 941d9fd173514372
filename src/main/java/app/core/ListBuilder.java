/*
 * Builder for SettingsMessage seeded with its default instance; the DynamicMethodIndex argument is
 * ignored.
 */
package app.core;

public final class ListBuilder extends AbstractBuilder3<SettingsMessage, ListBuilder> implements LiteMessage {
    public ListBuilder() {
        super(SettingsMessage.getDefaultInstance());
    }

    public ListBuilder(DynamicMethodIndex methodIndex) {
        this();
    }
}
