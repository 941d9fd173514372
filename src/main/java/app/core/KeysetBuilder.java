/*
 * Builder for ConfigMessage2 that starts from the message's default instance; the marker
 * constructor ignores its argument.
 */
package app.core;

public final class KeysetBuilder extends AbstractBuilder3<ConfigMessage2, KeysetBuilder> implements LiteMessage {

    public KeysetBuilder() {
        super(ConfigMessage2.getDefaultInstance());
    }

    public KeysetBuilder(AccessMarker marker) {
        this();
    }
}
