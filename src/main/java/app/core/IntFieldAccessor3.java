/*
 * Reads and writes the intValue of field 1 in a ConfigBundle through FieldRegistry; reading looks
 * the field up, while writing creates it if needed and requires an Integer.
 */
package app.core;

public final class IntFieldAccessor3 implements FieldAccessor3 {
    @Override
    public Object readInt(ConfigBundle bundle) {
        return FieldRegistry.lookupField(bundle, 1).intValue;
    }

    @Override
    public void writeInt(ConfigBundle bundle, Object value) {
        FieldRegistry.getOrCreateField(bundle, 1).intValue = (Integer) value;
    }
}
