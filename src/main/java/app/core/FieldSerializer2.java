/*
 * Moves the value of the field inherited from BaseResponse using FieldAccess. Writing emits the
 * object's current value, reading stores the next JSON value, and copying moves it from source to
 * target.
 */
package app.core;

public final class FieldSerializer2 extends BaseResponse {

  @Override
  public void writeField(JsonWriter2 writer, Object object) {
    Object value = FieldAccess.get(object, field);
    writer.writeValue(value);
  }

  @Override
  public void readField(JsonReader2 reader, Object object) {
    Object value = reader.nextValue();
    FieldAccess.set(object, field, value);
  }

  @Override
  public void copyField(Object source, Object target) {
    FieldAccess.set(target, field, FieldAccess.get(source, field));
  }
}
