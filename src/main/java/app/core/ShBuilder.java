/*
 * Builder for ProtoRecord, starting from ProtoRecord's default instance. Getters read the current
 * instance directly. Every setter, clear and merge first calls ensureMutable, then calls the
 * matching static ProtoRecord helper and returns this for chaining.
 */
package app.core;

/**
 * {@link ProtoRecord} 的构建器。
 */
public final class ShBuilder extends
    MessageBuilder5<ProtoRecord, ShBuilder> implements RequestConfig {
  /**
   * The marker argument is ignored; this behaves exactly like the no-argument constructor.
   */
  public ShBuilder(ConstructorMarker marker) {
    this();
  }

  public ShBuilder() {
    super(ProtoRecord.getDefaultInstance());
  }

  @Override
  public int getLimit() {
    // Read-only accessors skip ensureMutable, since they leave the instance unchanged.
    return instance.getLimit();  }

  public ShBuilder setIntValue(int value) {
    // Any new mutator added here must call ensureMutable before changing instance, as each of
    // these does.
    ensureMutable();
    ProtoRecord.callSetInt_value(instance, value);
    return this;
  }

  public ShBuilder clearIntValue() {
    ensureMutable();
    ProtoRecord.callClearInt_value(instance);
    return this;
  }

  @Override
  public ByteString getCallback() {
    return instance.getCallback();  }

  public ShBuilder setBytesValue(ByteString value) {
    ensureMutable();
    ProtoRecord.callSetBytes_value(instance, value);
    return this;
  }

  public ShBuilder clearBytesValue() {
    ensureMutable();
    ProtoRecord.callClearBytes_value(instance);
    return this;
  }

  @Override
  public boolean isEnabled() {
    return instance.isEnabled();  }

  @Override
  public Payload5 getOptions() {
    return instance.getOptions();  }

  public ShBuilder setSubMessage(Payload5 value) {
    ensureMutable();
    ProtoRecord.callSetSub_message(instance, value);
    return this;
  }

  public ShBuilder setSubMessageBuilder(
      MessageBuilder3 builderForValue) {
    ensureMutable();
    ProtoRecord.callSetSub_messageFromBuilder(instance, builderForValue);
    return this;
  }

  /**
   * Merge combines the value with the current sub-message instead of replacing it, unlike
   * setSubMessage.
   */
  public ShBuilder mergeSubMessage(Payload5 value) {
    ensureMutable();
    ProtoRecord.callMergeSub_message(instance, value);
    return this;
  }

  public ShBuilder clearSubMessage() {
    ensureMutable();
    ProtoRecord.callClearSub_message(instance);
    return this;
  }
}
