package app.core;

/**
 * {@link ProtoRecord} 的构建器。
 */
public final class ShBuilder extends
    MessageBuilder5<ProtoRecord, ShBuilder> implements RequestConfig {
  public ShBuilder(ConstructorMarker marker) {
    this();
  }

  public ShBuilder() {
    super(ProtoRecord.getDefaultInstance());
  }

  @Override
  public int getLimit() {
    return instance.getLimit();  }

  public ShBuilder setIntValue(int value) {
    ensureMutable();
    ProtoRecord.setIntValueFrom(instance, value);
    return this;
  }

  public ShBuilder clearIntValue() {
    ensureMutable();
    ProtoRecord.clearIntValue(instance);
    return this;
  }

  @Override
  public ByteString getCallback() {
    return instance.getCallback();  }

  public ShBuilder setBytesValue(ByteString value) {
    ensureMutable();
    ProtoRecord.setBytesValueFrom(instance, value);
    return this;
  }

  public ShBuilder clearBytesValue() {
    ensureMutable();
    ProtoRecord.clearBytesValue(instance);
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
    ProtoRecord.setSubMessageFrom(instance, value);
    return this;
  }

  public ShBuilder setSubMessageBuilder(
      MessageBuilder3 builderForValue) {
    ensureMutable();
    ProtoRecord.setSubMessageFromBuilder(instance, builderForValue);
    return this;
  }

  public ShBuilder mergeSubMessage(Payload5 value) {
    ensureMutable();
    ProtoRecord.mergeSubMessage(instance, value);
    return this;
  }

  public ShBuilder clearSubMessage() {
    ensureMutable();
    ProtoRecord.clearSubMessage(instance);
    return this;
  }
}
