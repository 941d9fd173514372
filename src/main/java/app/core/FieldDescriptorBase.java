/*
 * Abstract field description: number, default value, containing message, field type and packed
 * flag. isRequired returns true unless a subclass overrides it.
 */
package app.core;

public abstract class FieldDescriptorBase<ContainingType extends EncodableMessage, Type> {
  public abstract int getNumber2();


  public abstract Type getDefaultValue();

  public abstract EncodableMessage getContainingType();

  public abstract FieldType getFieldDescriptor();
  
  public abstract boolean isPacked();

  public boolean isRequired() {
    return true;
  }
}
