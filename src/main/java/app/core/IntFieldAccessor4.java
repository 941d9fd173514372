/*
 * Reads and writes slot 2 of a ConfigBundle through FieldRegistry. A read looks the slot up, while
 * a write gets or creates it; setField casts to Integer, so any other value type throws
 * ClassCastException.
 */
package app.core;

public final class IntFieldAccessor4 implements FieldAccessor3 {
  @Override
  public Object getField(ConfigBundle b) {
    return FieldRegistry.lookupField(b, 2).value;
  }

  @Override
  public void setField(ConfigBundle b, Object value) {
    FieldRegistry.getOrCreateField(b, 2).value = (Integer) value;
  }
}
