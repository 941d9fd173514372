package app.core;

import java.util.Collections;
import java.util.List;

public final class ValueListBuilder extends MessageBuilder5<ValueListMessage, ValueListBuilder> implements ValueListOrBuilder {
  public ValueListBuilder(ValueListBuilderAccess access) {
    this();
  }

  public ValueListBuilder() {
    super(ValueListMessage.getDefaultInstance());
  }

  @Override
  public int getCount() {
    return instance.getCount();
  }
  /**
   * @param value The count to set.
   * @return This builder for chaining.
   */
  public ValueListBuilder addValue(int value) {
    ensureMutable();
    ValueListMessage.setCount(instance, value);
    return this;
  }
  /** The same as {@link #addValue(int)}: sets the primary key id. */
  public ValueListBuilder setPrimaryKeyId(int value) {
    return addValue(value);
  }
  /**
   * @return This builder for chaining.
   */
  public ValueListBuilder clear() {
    ensureMutable();
    ValueListMessage.clearCount(instance);
    return this;
  }

  /**
   * @return A list containing the values.
   */
  @Override
  public List<ValueEntry> getValuesList() {
    return Collections.unmodifiableList(
        instance.getValuesList());
  }
  /**
   * @return The count of values.
   */
  @Override
  public int getValuesCount() {
    return instance.getValuesCount();
  }
  /**
   * @param index The index of the element to return.
   * @return The values at the given index.
   */
  @Override
  public ValueEntry getValue(int index) {
    return instance.getValue(index);
  }
  /**
   * @param index The index to set the value at.
   * @param value The values to set.
   * @return This builder for chaining.
   */
  public ValueListBuilder setValue(
      int index, ValueEntry value) {
    ensureMutable();
    ValueListMessage.setValue(
        instance, index, value);
    return this;
  }
  /**
   * @param builderForValue The builder to set the value with.
   * @return This builder for chaining.
   */
  public ValueListBuilder setValueBuilder(
      int index, ValueEntryBuilder builderForValue) {
    ensureMutable();
    ValueListMessage.setValueBuilder(
        instance, index, builderForValue);
    return this;
  }
  /**
   * @param value The values to add.
   * @return This builder for chaining.
   */
  public ValueListBuilder addValue(ValueEntry value) {
    ensureMutable();
    ValueListMessage.addValue(instance, value);
    return this;
  }
  /**
   * @param index The index to set the value at.
   * @param value The values to add.
   * @return This builder for chaining.
   */
  public ValueListBuilder addValueAt(
      int index, ValueEntry value) {
    ensureMutable();
    ValueListMessage.addValueAt(
        instance, index, value);
    return this;
  }
  /**
   * @param builderForValue The builder to add to the list of values.
   * @return This builder for chaining.
   */
  public ValueListBuilder addValueBuilder(ValueEntryBuilder builderForValue) {
    ensureMutable();
    ValueListMessage.addValueBuilder(
        instance, builderForValue);
    return this;
  }
  /**
   * @param index The index to add this value at.
   * @param builderForValue The builder to set the value with.
   * @return This builder for chaining.
   */
  public ValueListBuilder addValueBuilderAt(
      int index, ValueEntryBuilder builderForValue) {
    ensureMutable();
    ValueListMessage.addValueBuilderAt(
        instance, index, builderForValue);
    return this;
  }
  /**
   * @param values The values to add.
   * @return This builder for chaining.
   */
  public ValueListBuilder addAllValues(
      Iterable<? extends ValueEntry> values) {
    ensureMutable();
    ValueListMessage.addAllValues(
        instance, values);
    return this;
  }
  /**
   * @return This builder for chaining.
   */
  public ValueListBuilder clearValues() {
    ensureMutable();
    ValueListMessage.clearValues(instance);
    return this;
  }
  /**
   * @param index Index of the element to remove.
   * @return This builder for chaining.
   */
  public ValueListBuilder removeValue(int index) {
    ensureMutable();
    ValueListMessage.removeValue(instance, index);
    return this;
  }
}
