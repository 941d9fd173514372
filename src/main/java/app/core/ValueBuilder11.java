/*
 * Builder for ConfigMessage7 that edits its settings message and mode field through the message's
 * static helpers. Each setter calls copyOnWrite before changing instance and returns this for
 * chaining, while getters read instance directly.
 */
package app.core;

public final class ValueBuilder11
    extends MessageBuilder5<ConfigMessage7,
        ValueBuilder11>
    implements SettingsOrBuilder {
  
  public ValueBuilder11() {
    super(ConfigMessage7.getDefaultInstance());
  }
  
  
  @Override
  public boolean hasValue() {
    return instance.hasSettings();
  }
  
  @Override
  public ProtoMessage6 getValueOrBuilder() {
    return instance.getSettings();
  }
  
  public ValueBuilder11 setValue(ProtoMessage6 value) {
    copyOnWrite();
    ConfigMessage7.setSettings(instance, value);
    return this;
  }
  
  public ValueBuilder11 setValueBuilder(
      ProtoMessage6Builder builderForValue) {
    copyOnWrite();
    ConfigMessage7.setSettingsFromBuilder(instance, builderForValue);
    return this;
  }
  
  public ValueBuilder11 mergeValue(ProtoMessage6 value) {
    copyOnWrite();
    ConfigMessage7.mergeSettings(instance, value);
    return this;
  }
  
  public ValueBuilder11 clearValue() {
    copyOnWrite();
    ConfigMessage7.clearSettings(instance);
    return this;
  }
  
  @Override
  public int getValueCount() {
    // getValueCount returns the mode field, and setCount and clearCount write that same field.
    return instance.getMode();
  }
  
  public ValueBuilder11 setCount(int value) {
    copyOnWrite();
    ConfigMessage7.setMode(instance, value);
    return this;
  }
  
  public ValueBuilder11 clearCount() {
    copyOnWrite();
    ConfigMessage7.clearMode(instance);
    return this;
  }

  /**
   * setParams and setKeySize are plain aliases: they forward to setValue and setCount with no
   * extra checks.
   */
  public ValueBuilder11 setParams(ProtoMessage6 value) {
    return setValue(value);
  }

  public ValueBuilder11 setKeySize(int keySize) {
    return setCount(keySize);
  }
}
