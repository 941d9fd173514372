/*
 * Builder for ConfigMessage3 values, started from that message's default instance.
 */
package app.core;

public final class ConfigBuilder8 extends MessageBuilder7<ConfigMessage3, ConfigBuilder8> implements Checkable2 {
    public ConfigBuilder8() {
        super(ConfigMessage3.getDefaultInstance());
    }
}
