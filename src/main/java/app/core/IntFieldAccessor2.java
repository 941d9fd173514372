/*
 * Reads and writes slot 1 of a ConfigBundle through FieldRegistry. get looks up the existing
 * entry; set creates the entry if needed and requires an Integer, so any other type throws
 * ClassCastException.
 */
package app.core;

public final class IntFieldAccessor2 implements FieldAccessor3 {
   @Override
   public Object get(ConfigBundle bundle) {
      return FieldRegistry.lookupField(bundle, 1).value;
   }

   @Override
   public void set(ConfigBundle bundle, Object value) {
      FieldRegistry.getOrCreateField(bundle, 1).value = (Integer)value;
   }
}
