/*
 * Orders reflected fields by ascending instance-field offset from Unsafe, so fields come out in
 * memory layout order.
 */
package app.core;

import java.lang.reflect.Field;
import java.util.Comparator;

/** Order fields by their offset. */
public final class FieldOffsetComparator implements Comparator<Field> {
  @Override public int compare(Field a, Field b) {
    long ao = UnsafeAccess.getUnsafe().objectFieldOffset(a);
    long bo = UnsafeAccess.getUnsafe().objectFieldOffset(b);
    // Compares instead of subtracting, since the long difference could overflow an int.
    if (ao < bo) return -1;
    if (ao == bo) return 0;
    return 1;
  }
}
