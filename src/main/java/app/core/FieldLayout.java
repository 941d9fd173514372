/*
 * Locates fields for reflective access: it gives an offset for each Field and turns a list of
 * fields into accessors.
 */
package app.core;

import java.lang.reflect.Field;
import java.util.List;

public abstract interface FieldLayout
{
  public abstract long getFieldOffset(Field field);
  
  public abstract void collectFields(List<Field> fields, List<FieldAccessor4> accessors, int count, LayoutContext context);
}
