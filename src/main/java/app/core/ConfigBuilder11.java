package app.core;

import java.util.List;

/** Builder of {@link KeyData}. */
public final class ConfigBuilder11 extends MessageBuilder5<KeyData, ConfigBuilder11> {
    public ConfigBuilder11() {
        super(KeyData.getDefaultInstance());
    }

    public ConfigBuilder11(Object unused) {
        this();
    }

    public String getTypeUrl() {
        return instance.getTypeUrl();
    }

    public ConfigBuilder11 setTypeUrl(String value) {
        ensureMutable();
        KeyData.setTypeUrl(instance, value);
        return this;
    }

    public ConfigBuilder11 setLabel(String value) {
        ensureMutable();
        KeyData.setTypeUrl(instance, value);
        return this;
    }

    public ConfigBuilder11 clearTypeUrl() {
        ensureMutable();
        KeyData.clearTypeUrl(instance);
        return this;
    }

    public ByteString getValue() {
        return instance.getValue();
    }

    public ConfigBuilder11 setValue(ByteString value) {
        ensureMutable();
        KeyData.setValue(instance, value);
        return this;
    }

    public ConfigBuilder11 setBackground(ByteString value) {
        ensureMutable();
        KeyData.setValue(instance, value);
        return this;
    }

    public ConfigBuilder11 clearValue() {
        ensureMutable();
        KeyData.clearValue(instance);
        return this;
    }

    public Direction getKeyMaterialType() {
        return instance.getKeyMaterialType();
    }

    public Direction getDirection() {
        return instance.getKeyMaterialType();
    }

    public ConfigBuilder11 setKeyMaterialType(Direction value) {
        ensureMutable();
        KeyData.setKeyMaterialType(instance, value);
        return this;
    }

    public ConfigBuilder11 setDirection(Direction value) {
        ensureMutable();
        KeyData.setKeyMaterialType(instance, value);
        return this;
    }

    public int getKeyMaterialTypeValue() {
        return instance.getKeyMaterialTypeValue();
    }

    public ConfigBuilder11 setKeyMaterialTypeValue(int value) {
        ensureMutable();
        KeyData.setKeyMaterialTypeValue(instance, value);
        return this;
    }

    public ConfigBuilder11 clearKeyMaterialType() {
        ensureMutable();
        KeyData.clearKeyMaterialType(instance);
        return this;
    }

    public KeyData build() {
        return getDefaultInstanceForType();
    }

    public KeyData buildPartial() {
        return getDefaultInstance();
    }


}
