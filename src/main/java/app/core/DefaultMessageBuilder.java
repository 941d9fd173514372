/*
 * Builds ConfigProto2 messages starting from its default instance; the BuilderMarker constructor
 * ignores its argument and does the same.
 */
package app.core;

public final class DefaultMessageBuilder
        extends AbstractBuilder3<ConfigProto2, DefaultMessageBuilder>
        implements LiteMessage {
    public DefaultMessageBuilder() {
        super(ConfigProto2.getDefaultInstance());
    }

    public DefaultMessageBuilder(BuilderMarker accessor) {
        this();
    }
}
