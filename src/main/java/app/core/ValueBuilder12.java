/*
 * Builder that starts from SettingsMessage4's default instance and edits it through
 * SettingsMessage4's static mutators. Each setter calls ensureMutable, changes the instance and
 * returns this so calls can be chained. Getters read straight from the instance. setVersion and
 * setKeyFormat are aliases for setValue and setMessage.
 */
package app.core;

/**
 * Builder for {@link SettingsMessage4}.
 */
public final class ValueBuilder12 extends
        MessageBuilder5<SettingsMessage4, ValueBuilder12> implements
        Descriptor4 {
    /**
     * The token is ignored; it only selects this overload.
     */
    public ValueBuilder12(BuilderMarker token) {
        this();
    }

    public ValueBuilder12() {
        super(SettingsMessage4.getDefaultInstance());
    }

    @Override
    public int getCount() {
        return instance.getCount();
    }

    public ValueBuilder12 setValue(int value) {
        // Every mutator calls ensureMutable before touching the instance, so any new setter should
        // keep that order.
        ensureMutable();
        SettingsMessage4.setLevel(instance, value);
        return this;
    }

    public ValueBuilder12 clearValue() {
        ensureMutable();
        SettingsMessage4.clearLevel(instance);
        return this;
    }

    @Override
    public boolean isReady() {
        return instance.isReady();
    }

    @Override
    public Detail getInfo() {
        return instance.getInfo();
    }

    public ValueBuilder12 setMessage(Detail value) {
        ensureMutable();
        SettingsMessage4.setDetailValue(instance, value);
        return this;
    }

    public ValueBuilder12 setMessageBuilder(
            AddressBookRecordBuilder builderForValue) {
        ensureMutable();
        SettingsMessage4.setDetailFromBuilder(instance, builderForValue);
        return this;
    }

    public ValueBuilder12 mergeMessage(Detail value) {
        ensureMutable();
        // Unlike setMessage, which calls setDetailValue, this goes through
        // SettingsMessage4.setDetail.
        SettingsMessage4.setDetail(instance, value);
        return this;
    }

    public ValueBuilder12 clearMessage() {
        ensureMutable();
        SettingsMessage4.clearDetail(instance);
        return this;
    }

    // The names under which the key manager builds keys.
    public ValueBuilder12 setVersion(int value) {
        return setValue(value);
    }

    public ValueBuilder12 setKeyFormat(Detail value) {
        return setMessage(value);
    }
}
