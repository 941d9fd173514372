/*
 * Builder for SessionInfo messages that edits one instance in place and copies it before the first
 * edit that follows a build. Every setter follows the same pattern: if isBuilt is set, the
 * instance is copied and the flag cleared, then the field is written through a static SessionInfo
 * helper and the builder returned for chaining.
 */
package app.core;

public final class Builder extends AbstractBuilder3<SessionInfo, Builder> implements LiteMessage {
    public Builder() {
        super(SessionInfo.getDefaultInstance());
    }

    public final Builder setSettings(ItemList settings) {
        // Copying first keeps a SessionInfo that was already built unchanged when the builder is
        // reused.
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        SessionInfo.assignLabel((SessionInfo) this.instance, settings);
        return this;
    }

    public final Builder setSettingsFrom(MessageBuilder2 settingsBuilder) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        SessionInfo.assignLabel((SessionInfo) this.instance, (ItemList) settingsBuilder.build());
        return this;
    }

    public final Builder setLimit(int i) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        SessionInfo.assignCount((SessionInfo) this.instance, i);
        return this;
    }

    public final Builder setState(RectMessage state) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        SessionInfo.assignConfig((SessionInfo) this.instance, state);
        return this;
    }

    /**
     * The mapping argument is ignored; this overload only delegates to the default constructor.
     */
    public Builder(ValueSwitchMap mapping) {
        this();
    }
}
