/*
 * Builder for ConfigProto messages that starts from the default instance; the DynamicMethodIndex
 * argument is ignored.
 */
package app.core;

public final class ConfigRegistry extends AbstractBuilder3<ConfigProto, ConfigRegistry> implements LiteMessage {
    public ConfigRegistry(DynamicMethodIndex dynamicMethodIndex) {
        this();
    }

    public ConfigRegistry() {
        super(ConfigProto.getDefaultInstance());
    }
}
