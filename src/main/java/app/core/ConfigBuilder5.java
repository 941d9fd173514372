/*
 * Builder for ClientInfo messages that starts from ClientInfo's default instance; the second
 * constructor ignores its argument.
 */
package app.core;

public final class ConfigBuilder5 extends AbstractBuilder3<ClientInfo, ConfigBuilder5> implements LiteMessage {
    public ConfigBuilder5() {
        super(ClientInfo.getDefaultInstance());
    }

    public ConfigBuilder5(DynamicMethodIndex dynamicMethodIndex) {
        this();
    }
}
