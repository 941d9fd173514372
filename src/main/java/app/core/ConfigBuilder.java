/*
 * Fluent builder for SettingsMessage3 that sets the params, key info and enabled flag on a working
 * message and returns itself for chaining.
 */
package app.core;

public final class ConfigBuilder extends MessageBuilder7<SettingsMessage3, ConfigBuilder> implements Checkable2 {
    public ConfigBuilder() {
        super(SettingsMessage3.getDefaultInstance());
    }

    public final ConfigBuilder setPayload(RequestBuilder5 builder) {
        // When built is set, makeCopy runs and the flag is cleared before the change. All three
        // setters follow this copy-then-modify order.
        if (this.built) {
            makeCopy();
            this.built = false;
        }
        // The request builder is built here, and its result is cast to ProtoRequest before it is
        // stored as the params.
        SettingsMessage3.setParams((SettingsMessage3) this.message, (ProtoRequest) builder.build());
        return this;
    }

    public final ConfigBuilder setAttributes(Message3 messageInfo) {
        if (this.built) {
            makeCopy();
            this.built = false;
        }
        SettingsMessage3.setKeyInfo((SettingsMessage3) this.message, messageInfo);
        return this;
    }

    public final ConfigBuilder setEnabled(boolean flag) {
        if (this.built) {
            makeCopy();
            this.built = false;
        }
        SettingsMessage3.setEnabled((SettingsMessage3) this.message, flag);
        return this;
    }

    /**
     * The switch map argument is ignored; this constructor starts from the default instance, like
     * the no-argument one.
     */
    public ConfigBuilder(ValueSwitchMap switchMap) {
        this();
    }
}
