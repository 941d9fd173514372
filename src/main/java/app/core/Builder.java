package app.core;

public final class Builder extends MessageBuilder7<SessionInfo, Builder> implements Checkable2 {
    public Builder() {
        super(SessionInfo.getDefaultInstance());
    }

    public final Builder setSettings(ItemList settings) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        SessionInfo.assignLabel((SessionInfo) this.message, settings);
        return this;
    }

    public final Builder setSettingsFrom(MessageBuilder2 settingsBuilder) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        SessionInfo.assignLabel((SessionInfo) this.message, (ItemList) settingsBuilder.build());
        return this;
    }

    public final Builder setLimit(int i) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        SessionInfo.assignCount((SessionInfo) this.message, i);
        return this;
    }

    public final Builder setState(RectMessage state) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        SessionInfo.assignConfig((SessionInfo) this.message, state);
        return this;
    }

    public Builder(ValueSwitchMap0EnumMapping mapping) {
        this();
    }
}
