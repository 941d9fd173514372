/*
 * Reads, writes and copies one float instance field through sun.misc.Unsafe at a memory offset
 * worked out once in the constructor, linking the field to JsonWriter2 and JsonReader2.
 */
package app.core;

import java.lang.reflect.Field;

/** An unsafe implementation which is backed by a {@code float} field. */
public final class UnsafeFloatField extends FieldAccessor2 {
  public UnsafeFloatField(Field field) {
    // objectFieldOffset accepts only instance fields, so a static field fails here rather than on
    // each access.
    super(UnsafeAccess.getUnsafe().objectFieldOffset(field));
  }

  @Override
  public void write(JsonWriter2 writer, Object source) {
    writer.writeFloat(UnsafeAccess.getUnsafe().getFloat(source, offset));
  }

  @Override
  public void read(JsonReader2 reader, Object target) {
     // The float from the reader is stored directly, with no reflective access checks.
     UnsafeAccess.getUnsafe().putFloat(target, offset, reader.readFloat());
  }

  @Override
  public void copy(Object from, Object to) {
    // The same offset is used on both objects, so each must be an instance of the field's
    // declaring class.
    float f = UnsafeAccess.getUnsafe().getFloat(from, offset);
     UnsafeAccess.getUnsafe().putFloat(to, offset, f);
  }
}
